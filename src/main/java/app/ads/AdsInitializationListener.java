/*
 * Supplies a shared listener for the ads SDK's initialization.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * One shared instance. onInitializationComplete keeps no state and does nothing.
 */
public final class AdsInitializationListener implements OnInitializationCompleteListener {
    public static final AdsInitializationListener instance = new AdsInitializationListener();

    /**
     * The per-adapter status is discarded, so whether initialization succeeded is never checked.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
