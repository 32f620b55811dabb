/*
 * Handles the end of an interstitial by clearing the listener's stored ad and the shared
 * isShowingAd flag, then handing an empty string to any waiting callback. Only a dismissal asks
 * the settings to load the next interstitial for the listener's activity.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Interstitial show callbacks. Dismissal and show failure drop the ad and report completion to the pending callback
 * at most once.
 */
public class AdCallback extends FullScreenContentCallback {
        public final AdSettings.Listener parent;

        public AdCallback(AdSettings.Listener listener) {
            super();
            this.parent = listener;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Clearing the ad first means a second show request in the meantime finds nothing to
            // show.
            parent.settings.interstitialAd = null;
            AdSettings.isShowingAd = false;
            AdSettings.Callback callback = parent.settings.callback;
            if (callback != null) {
                callback.onResult("");
                // The callback is nulled after it runs, so a later event finds null and skips it.
                parent.settings.callback = null;
            }
            // A show failure reaches no load call, so after a failure a new interstitial loads
            // only when something else asks for one.
            parent.settings.loadInterstitial(parent.activity);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            parent.settings.interstitialAd = null;
            AdSettings.isShowingAd = false;
            AdSettings.Callback callback = parent.settings.callback;
            if (callback != null) {
                callback.onResult("");
                parent.settings.callback = null;
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            AdSettings.isShowingAd = true;
        }
    }
