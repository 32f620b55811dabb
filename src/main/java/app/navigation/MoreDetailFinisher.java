/*
 * Ad callback that closes the held more-apps detail screen when a result arrives, ignoring the
 * string.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.MoreDetailActivity;

import app.ads.AdSettings;

public final class MoreDetailFinisher implements AdSettings.Callback {
    public final MoreDetailActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Zero enter and exit animations suppress the closing transition.
        activity.overridePendingTransition(0, 0);
    }

    public MoreDetailFinisher(MoreDetailActivity activity) {
        this.activity = activity;
    }
}
