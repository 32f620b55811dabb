/*
 * Ad callback that closes the held empty-message screen once a result arrives, ignoring the string
 * argument.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.EmptyMessageActivity;

import app.ads.AdSettings;

public final class EmptyMessageFinisher implements AdSettings.Callback {
    public final EmptyMessageActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Passing zero for both animations suppresses the closing transition.
        activity.overridePendingTransition(0, 0);
    }

    public EmptyMessageFinisher(EmptyMessageActivity activity) {
        this.activity = activity;
    }
}
