// Stand-in for the Google Mobile Ads SDK: initialization listener. Not the real SDK.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
