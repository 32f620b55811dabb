/*
 * Ad callback that closes the held status-saver screen when a result arrives, ignoring the string.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.StatusSaverActivity;

import app.ads.AdSettings;

public final class StatusSaverFinisher implements AdSettings.Callback {
    public final StatusSaverActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Both animation ids are zero, so the screen disappears without a transition.
        activity.overridePendingTransition(0, 0);
    }

    public StatusSaverFinisher(StatusSaverActivity activity) {
        this.activity = activity;
    }
}
