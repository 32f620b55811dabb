// Stand-in for the Google Mobile Ads SDK: initialization entry point. Not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // Nothing is initialized here and the context is ignored; the listener gets an empty
        // status.
        if (listener != null) {
            StandIn.post(() -> listener.onInitializationComplete(new InitializationStatus() {
            }));
        }
    }
}
