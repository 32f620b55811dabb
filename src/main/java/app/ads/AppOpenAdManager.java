/*
 * Loads and shows one app open ad through static state that every caller shares. fetchAd starts a
 * load whose callback stores the ad and its load time. When MyApplication.showAdOnStart is false,
 * the splash is skipped and the ad is shown at once. showAdIfAvailable either shows the cached ad
 * or, when none is ready, may start a load and completes the listener at once. The activity field
 * must be set before an ad can be shown.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.renvonix.gbnewchat.Activity.SplashActivity;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

import java.util.Date;

public class AppOpenAdManager {
    /**
     * Set before show() and again in onAdShowedFullScreenContent, and cleared on dismissal or
     * failure; while true, showAdIfAvailable returns without calling its listener.
     */
    public static boolean isShowingAd = false;
    public static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public static MyApplication application;
    public static int loadAttempts;
    public static boolean firstLaunch = true;
    /**
     * Epoch milliseconds when the current ad loaded; isAdAvailable compares the clock against it.
     */
    public static long loadTime = 0;
    public static AppOpenAd appOpenAd = null;
    /**
     * This class never assigns this field, so a caller sets it before showAdIfAvailable passes it
     * to show().
     */
    public static Activity activity;


    /**
     * Only writes the static application field, so every instance shares it.
     */
    public AppOpenAdManager(MyApplication application) {
        AppOpenAdManager.application = application;

    }


    public static void fetchAd() {
        if (application == null) application = MyApplication.instance;
        // A cached ad that is still fresh prevents a new load. When showAdOnStart is false, the
        // cached ad is shown instead.
        if (isAdAvailable()) {
            if (!MyApplication.showAdOnStart) {
                try {
                    SplashActivity.instance.skipSplash();
                } catch (Exception ignored) {
                }
                showAdIfAvailable(new AppOpenCallback(loadCallback));
            }
            return;
        }
        Log.d("TAG", "fetdfchAppOpen: fetching");
        // Each fetch replaces the static callback with a new one.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        Log.d("TAG", "fetdfchAppOpen: onAdLoaded");
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        if (!MyApplication.showAdOnStart) {
                            try {
                                SplashActivity.instance.skipSplash();
                                SplashActivity.instance.initAds();
                            } catch (Exception ignored) {
                            }
                            showAdIfAvailable(new AppOpenCallback(this));
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("TAG", "fetdfchAppOpen: onAdFailedToLoad");
                    }
                };
        // Builds the request and starts loading the app open ad.
        AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        MyApplication app = MyApplication.instance;
        // App detail and its open-ad unit id must be loaded already. A null here throws to the
        // caller.
        String adUnitId = app.getAppDetail().getAppOpenAdUnitId().toString();
        AppOpenAd.load(app, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Whether a loaded ad exists that is less than four hours old.
     */
    public static boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000. An ad loaded at time T is usable up to T + 14399999
        // ms.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public static void showAdIfAvailable(final MyApplication.AdCompleteListener listener) {
        // If the app open ad is already showing, do not show the ad again.
        try {
            // The whole body sits in a catch-all, so an exception here or in the listener is
            // swallowed, and the listener may then never be called. When the ad id is missing, the
            // listener completes at once without an ad.
            if (!MyApplication.instance.isAdIdMissing()) {

                if (isShowingAd) {
                    return;
                }

                // If the app open ad is not available yet, possibly load one, then invoke the callback.
                if (!isAdAvailable()) {
                    // The first miss fetches at once. Later misses fetch every second time: the
                    // counter goes 1, then 2, which fetches and resets it to 0.
                    if (firstLaunch) {
                        firstLaunch = false;
                        fetchAd();
                    } else {
                        loadAttempts++;
                        if (loadAttempts >= 2) {
                            loadAttempts = 0;
                            fetchAd();
                        }
                    }
                    // The listener runs without waiting for any load just started.
                    listener.onComplete();
                    return;
                }

                // Set before show() so a call made before onAdShowedFullScreenContent fires
                // returns at the isShowingAd check.
                isShowingAd = true;
                appOpenAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.

                                appOpenAd = null;
                                isShowingAd = false;
                                // The ad is cleared before fetchAd runs, so isAdAvailable is false
                                // there and a new load starts.
                                listener.onComplete();
                                fetchAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // appOpenAd is not cleared here, so the same ad stays available
                                // until it is four hours old.
                                isShowingAd = false;
                                listener.onComplete();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                                try {
                                    SplashActivity.instance.skipSplash();
                                } catch (Exception ignored) {
                                }
                            }
                        });
                appOpenAd.show(activity);
                // A show request resets the miss counter, so the next miss does not fetch.
                loadAttempts = 0;
            } else {
                listener.onComplete();
            }
        } catch (Exception ignored) {
        }
    }

}
