/*
 * Decides when the one shared interstitial is shown and runs each caller's Callback either at once
 * or after the ad. showAd and showBackAd keep separate static counters, and both pass them through
 * countAndShow. When a counter reaches its limit, showInterstitialAd either shows the loaded ad,
 * parking the Callback in the callback field, or runs the Callback and starts a load.
 * loadInterstitial and Listener share the static isLoading and isReady flags. The loaded ad is
 * written into the instance that getInstance hands out.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

/**
 * One interstitial for the whole app. Each show call takes a Callback that runs once the ad is
 * closed, or at once when no ad is shown, so the screen it opens or closes never waits for an ad.
 */
public class AdSettings {
    public static AdSettings instance;
    /**
     * True while a loaded interstitial is waiting to be shown.
     */
    public static boolean isReady = false;
    /**
     * showAd shows the ad once every primaryLimit calls, showBackAd once every secondaryLimit calls.
     */
    public static int primaryLimit = 3;
    public static int secondaryLimit = 3;
    /**
     * Counts the calls since the last show. With limit 3, the first two calls leave 1 and 2 and
     * run the callback; the third reaches 3, shows the ad and resets to 0.
     */
    public static int primaryCount = 0;
    public static int secondaryCount = 0;
    public static boolean adsAllowed = true;
    public static boolean startAdBlocked = false;
    public static boolean isShowingAd = false;
    public static boolean isLoading = false;

    public InterstitialAd interstitialAd;
    public Callback callback;

    public static AdSettings getInstance() {
        if (instance == null) instance = new AdSettings();
        return instance;
    }

    public void showAd(Activity activity, Callback callback) {
        // Passes count + 1, so the current call already counts. With a limit of 1, every call
        // reaches showInterstitialAd.
        primaryCount = countAndShow(activity, callback, primaryCount + 1, primaryLimit);
    }

    public void showBackAd(Activity activity, Callback callback) {
        secondaryCount = countAndShow(activity, callback, secondaryCount + 1, secondaryLimit);
    }

    /**
     * Shows the interstitial when the count reaches the limit, starting the count again; below it,
     * runs the callback at once. Returns the new count.
     */
    public int countAndShow(Activity activity, Callback callback, int count, int limit) {
        // A limit of 0 or below is always reached, because count is at least 1 here.
        if (count < limit) {
            // The String handed to every Callback from this class is always empty.
            callback.onResult("");
            return count;
        }
        // The count resets to 0 even when showInterstitialAd finds no ad and only runs the
        // callback, so the next show needs a full new cycle.
        showInterstitialAd(activity, callback);
        return 0;
    }

    /**
     * Shows the loaded interstitial now; AdCallback runs the callback when it closes. Without one,
     * the callback runs at once and a load starts where ads are allowed.
     */
    public void showInterstitialAd(Activity activity, Callback callback) {
        // The callback runs before loadAd, so the screen moves on without waiting for a load.
        // loadAd repeats the ads-allowed check itself.
        if (MyApplication.instance.isAdsNotAllowed() || interstitialAd == null) {
            callback.onResult("");
            loadAd(activity);
            return;
        }
        // Replaces any earlier stored callback. Only the most recent show's callback is kept for
        // AdCallback.
        this.callback = callback;
        isReady = false;
        interstitialAd.show(activity);
    }

    /**
     * Starts loading an interstitial when ads are allowed and none is loaded or loading.
     */
    public void loadAd(Activity activity) {
        // All three conditions together keep at most one interstitial loaded or in flight. A call
        // made during a load is simply dropped.
        if (!MyApplication.instance.isAdsNotAllowed() && interstitialAd == null && !isLoading) {
            loadInterstitial(activity);
        }
    }

    /**
     * Has the next interstitial ready for the first show, for a primary limit of 1 or less.
     */
    public void preloadNextAd(Activity activity) {
        loadAd(activity);
    }

    public void loadInterstitial(Activity activity) {
        // Set before the request, so loadAd ignores calls while it is pending. Listener clears it
        // on both success and failure.
        isLoading = true;
        InterstitialAd.load(activity, MyApplication.instance.getAppDetail().getAdUnitId(),
                new AdRequest.Builder().build(), new Listener(this, activity));
    }

    public interface Callback {
        void onResult(String str);
    }

    /**
     * The interstitial's load callback. activity is the one it loads for, handed back to
     * loadInterstitial by AdCallback after a dismissal.
     */
    public static class Listener extends InterstitialAdLoadCallback {
        public final AdSettings settings;
        public final Activity activity;

        public Listener(AdSettings settings, Activity activity) {
            this.settings = settings;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            isLoading = false;
            isReady = true;
            settings.interstitialAd = interstitialAd;
            // AdCallback is given this listener, so it can reach both settings and the activity
            // the ad was loaded for.
            interstitialAd.setFullScreenContentCallback(new AdCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Nothing retries here. The next loadAd or empty showInterstitialAd call starts
            // another attempt.
            isLoading = false;
        }
    }
}
