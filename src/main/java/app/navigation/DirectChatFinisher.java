/*
 * Ad callback that closes the held direct-chat screen when a result arrives, ignoring the string
 * it is given.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.DirectChatActivity;

import app.ads.AdSettings;

public final class DirectChatFinisher implements AdSettings.Callback {
    public final DirectChatActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Zero enter and exit animations make the screen disappear without a transition.
        activity.overridePendingTransition(0, 0);
    }

    public DirectChatFinisher(DirectChatActivity activity) {
        this.activity = activity;
    }
}
