/*
 * Ad callback that finishes the held fancy-text screen on any result, ignoring the string.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.FancyTextActivity;

import app.ads.AdSettings;

public final class FancyTextFinisher implements AdSettings.Callback {
    public final FancyTextActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Both animation ids are zero, so no closing transition plays.
        activity.overridePendingTransition(0, 0);
    }

    public FancyTextFinisher(FancyTextActivity activity) {
        this.activity = activity;
    }
}
