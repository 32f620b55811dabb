// Stand-in helper for the Google Mobile Ads SDK stand-in: main-looper delivery and the shared full-screen show sequence. Not part of the real SDK.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The error a load reports for this ad unit id, or null when the id is usable. */
    public static LoadAdError unitError(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty()
                ? new LoadAdError(1, "Ad unit id is empty.", "com.google.android.gms.ads") : null;
    }

    /** Delivers a full-screen ad load: the ad, or an error for an empty unit id. */
    public static <T> void deliver(String adUnitId, final AdLoadCallback<T> callback, final T ad) {
        final LoadAdError error = unitError(adUnitId);
        post(() -> {
            if (error == null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    /** Full-screen show: reports shown, then dismissed. */
    public static void show(final FullScreenContentCallback callback) {
        if (callback == null) {
            return;
        }
        // Dismissal is posted right after the shown event with no user action, whereas real
        // full-screen ads report dismissal only once the user closes them.
        post(callback::onAdShowedFullScreenContent);
        post(callback::onAdDismissedFullScreenContent);
    }
}
