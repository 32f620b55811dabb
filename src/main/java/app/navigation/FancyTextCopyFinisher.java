/*
 * Ad callback that closes the held fancy-text-copy screen when a result arrives; the string
 * argument is ignored.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.FancyTextCopyActivity;

import app.ads.AdSettings;

public final class FancyTextCopyFinisher implements AdSettings.Callback {
    public final FancyTextCopyActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Zero animations make the screen close without a transition.
        activity.overridePendingTransition(0, 0);
    }

    public FancyTextCopyFinisher(FancyTextCopyActivity activity) {
        this.activity = activity;
    }
}
