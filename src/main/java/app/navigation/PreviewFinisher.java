/*
 * Ad callback that finishes the held preview screen on any result; the string is unused.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.PreviewActivity;

import app.ads.AdSettings;

public final class PreviewFinisher implements AdSettings.Callback {
    public final PreviewActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Zero enter and exit animations mean no closing transition plays.
        activity.overridePendingTransition(0, 0);
    }

    public PreviewFinisher(PreviewActivity activity) {
        this.activity = activity;
    }
}
