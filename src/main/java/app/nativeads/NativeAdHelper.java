/*
 * Places native and banner ads into screen slots. loadPrimaryAd and loadSecondaryAd preload into
 * static fields. showNativeAd uses one of those fields or loads an ad just for its slot. Every
 * show goes through showSlot for visibility, and every load goes through loadNativeAd for the
 * ads-allowed check. A preloaded ad is handed to at most one slot, because taking it clears its
 * field.
 */
package app.nativeads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvonix.gbnewchat.UtilCommon.MyApplication;

/**
 * Fills the screens' ad slots. The frame gets the native or banner ad; the placeholder layout shows
 * until it arrives. With ads off, or when no ad comes, both are hidden and the offline layout, where
 * a screen has one, shows instead.
 */
public class NativeAdHelper {
    /**
     * True once the splash's first native ad has loaded and waits in primaryAd.
     */
    public static boolean isFirstLoad = false;
    /**
     * Each new preload overwrites the field. isFirstLoad is not cleared when showNativeAd takes
     * this ad, so it stays true afterwards.
     */
    public static NativeAd primaryAd;
    public static NativeAd secondaryAd;

    public static void loadPrimaryAd(Activity activity) {
        // The null AdListener means a failed preload changes nothing and leaves the field as it
        // was.
        loadNativeAd(activity, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                primaryAd = nativeAd;
                isFirstLoad = true;
            }
        }, null);
    }

    public static void loadSecondaryAd(Activity activity) {
        loadNativeAd(activity, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                secondaryAd = nativeAd;
            }
        }, null);
    }

    /**
     * Shows a preloaded native ad at once when there is one, else loads one for this slot. Every
     * caller passes false as the last argument; nothing reads it.
     */
    public static void showNativeAd(final Activity activity, final FrameLayout frame, final RelativeLayout placeholder,
                                    final RelativeLayout offlineLayout, boolean unused) {
        // With ads off, showSlot has already hidden the frame and placeholder and shown the
        // offline layout.
        if (!showSlot(frame, placeholder, offlineLayout)) return;
        // The primary ad is used first. With both loaded, the first call takes primary, the second
        // takes secondary and the third loads a new ad.
        NativeAd preloaded = primaryAd != null ? primaryAd : secondaryAd;
        if (preloaded != null) {
            // The field is cleared before binding, so the same NativeAd cannot be bound into a
            // second slot.
            if (preloaded == primaryAd) primaryAd = null;
            else secondaryAd = null;
            bindNativeAd(activity, frame, placeholder, preloaded);
            return;
        }
        // SlotListener hides the slot if this load fails. Until an ad or a failure arrives, the
        // placeholder stays visible.
        loadNativeAd(activity, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                bindNativeAd(activity, frame, placeholder, nativeAd);
            }
        }, new SlotListener(frame, placeholder, offlineLayout));
    }

    public static void showBannerAd(Activity activity, final FrameLayout frame, final RelativeLayout placeholder) {
        // Banner slots have no offline layout, so null is passed and only the frame and
        // placeholder are toggled.
        if (!showSlot(frame, placeholder, null)) return;
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(MyApplication.instance.getAppDetail().getAdUnitId());
        // Keeps SlotListener's failure handling and adds hiding the placeholder on success,
        // because a banner never goes through bindNativeAd.
        adView.setAdListener(new SlotListener(frame, placeholder, null) {
            @Override
            public void onAdLoaded() {
                placeholder.setVisibility(View.GONE);
            }
        });
        // Clearing the frame first keeps repeated calls from stacking several AdViews in one slot.
        frame.removeAllViews();
        frame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the placeholder and returns true when ads are allowed; otherwise hides the slot.
     */
    public static boolean showSlot(FrameLayout frame, RelativeLayout placeholder, RelativeLayout offlineLayout) {
        boolean allowed = !MyApplication.instance.isAdsNotAllowed();
        frame.setVisibility(allowed ? View.VISIBLE : View.GONE);
        placeholder.setVisibility(allowed ? View.VISIBLE : View.GONE);
        // In the allowed case the offline layout stays hidden unless SlotListener later reports a
        // failure.
        if (offlineLayout != null) offlineLayout.setVisibility(allowed ? View.GONE : View.VISIBLE);
        return allowed;
    }

    /**
     * Loads one native ad for the listener, only where ads are allowed, as AdSettings.loadAd does.
     */
    public static void loadNativeAd(Activity activity, NativeAd.OnNativeAdLoadedListener listener, AdListener adListener) {
        // Returns without calling either listener. A slot therefore relies on showSlot having
        // already hidden it, which is why showNativeAd calls showSlot first.
        if (MyApplication.instance.isAdsNotAllowed()) return;
        AdLoader.Builder builder = new AdLoader.Builder(activity, MyApplication.instance.getAppDetail().getAdUnitId())
                .forNativeAd(listener);
        if (adListener != null) builder.withAdListener(adListener);
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    public static void bindNativeAd(Activity activity, FrameLayout frame, RelativeLayout placeholder, NativeAd nativeAd) {
        // Builds a minimal NativeAdView in code. Only a headline TextView is registered, and it is
        // set before setNativeAd.
        NativeAdView adView = new NativeAdView(activity);
        TextView headline = new TextView(activity);
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
        frame.removeAllViews();
        frame.addView(adView);
        // The placeholder is hidden only once an ad is actually in the frame.
        placeholder.setVisibility(View.GONE);
    }

    /**
     * Hides the slot when its ad fails to load.
     */
    public static class SlotListener extends AdListener {
        public final FrameLayout frame;
        public final RelativeLayout placeholder, offlineLayout;

        public SlotListener(FrameLayout frame, RelativeLayout placeholder, RelativeLayout offlineLayout) {
            this.frame = frame;
            this.placeholder = placeholder;
            this.offlineLayout = offlineLayout;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            frame.setVisibility(View.GONE);
            placeholder.setVisibility(View.GONE);
            if (offlineLayout != null) offlineLayout.setVisibility(View.VISIBLE);
        }
    }
}
