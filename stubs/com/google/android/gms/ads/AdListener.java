// Stand-in for the Google Mobile Ads SDK: banner/native ad events. Not the real SDK.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only load events exist here; the real AdListener also has click, impression, open and close
     * callbacks.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
