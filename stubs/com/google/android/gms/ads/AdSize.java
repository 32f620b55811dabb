// Stand-in for the Google Mobile Ads SDK: banner size. Not the real SDK.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * BANNER carries no dimensions here, unlike the real AdSize, whose BANNER is 320x50 with width
     * and height getters.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
