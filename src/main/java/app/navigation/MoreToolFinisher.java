/*
 * Ad callback that finishes the held tools screen on any result; the string is ignored.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.MoreToolActivity;

import app.ads.AdSettings;

public final class MoreToolFinisher implements AdSettings.Callback {
    public final MoreToolActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Zero animations make the screen close without a transition.
        activity.overridePendingTransition(0, 0);
    }

    public MoreToolFinisher(MoreToolActivity activity) {
        this.activity = activity;
    }
}
