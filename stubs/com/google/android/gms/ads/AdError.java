// Stand-in for the Google Mobile Ads SDK: ad error. Not the real SDK.
package com.google.android.gms.ads;

public class AdError {
    /**
     * The arguments are discarded here, whereas the real AdError keeps code, message and domain
     * for its getters.
     */
    public AdError(int code, String message, String domain) {
    }
}
