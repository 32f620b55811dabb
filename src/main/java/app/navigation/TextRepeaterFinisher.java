/*
 * Ad callback that finishes the held text-repeater screen once a result arrives, ignoring the
 * string.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.TextRepeaterActivity;

import app.ads.AdSettings;

public final class TextRepeaterFinisher implements AdSettings.Callback {
    public final TextRepeaterActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Zero animations suppress the closing transition.
        activity.overridePendingTransition(0, 0);
    }

    public TextRepeaterFinisher(TextRepeaterActivity activity) {
        this.activity = activity;
    }
}
