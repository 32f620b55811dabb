/*
 * Ad callback that closes the held exit screen once a result arrives, ignoring the string
 * argument.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.OnBackExitActivity;

import app.ads.AdSettings;

public final class OnBackExitFinisher implements AdSettings.Callback {
    public final OnBackExitActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Passing zero for both animations suppresses the closing transition.
        activity.overridePendingTransition(0, 0);
    }

    public OnBackExitFinisher(OnBackExitActivity activity) {
        this.activity = activity;
    }
}
