package app.ads;

import c.d.a.a.a.j;

/**
 * Interstitial show callbacks. a and b drop the ad and report completion to the pending callback
 * at most once.
 */
public class AdCallback extends j {
        public final AdSettings.Listener parent;

        public AdCallback(AdSettings.Listener listener) {
            super();
            this.parent = listener;
        }

        @Override
        public void a() {
            parent.settings.interstitialAd = null;
            AdSettings.isShowingAd = false;
            AdSettings.Callback callback = parent.settings.callback;
            if (callback != null) {
                callback.onFinished("");
                // Cleared after use so a later event cannot call it twice.
                parent.settings.callback = null;
            }
            // Only a normal dismissal preloads the next interstitial; a show failure does not.
            parent.settings.loadInterstitial(parent.ad);
        }

        @Override
        public void b(c.d.a.a.a.a_2 adError) {
            parent.settings.interstitialAd = null;
            AdSettings.isShowingAd = false;
            AdSettings.Callback callback = parent.settings.callback;
            if (callback != null) {
                callback.onFinished("");
                parent.settings.callback = null;
            }
        }

        @Override
        public void c() {
            AdSettings.isShowingAd = true;
        }
    }
