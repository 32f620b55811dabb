/*
 * Ad callback that starts EmptyMessageActivity from the held MoreToolActivity, ignoring the
 * string. MoreToolClickListener hands it to showAd when the empty-message button is tapped.
 */
package app.navigation;

import android.content.Intent;

import com.renvonix.gbnewchat.Activity.EmptyMessageActivity;
import com.renvonix.gbnewchat.Activity.MoreToolActivity;

import app.ads.AdSettings;

public final class EmptyMessageLauncher implements AdSettings.Callback {
    public final MoreToolActivity activity;

    @Override
    public final void onResult(String str) {
        activity.startActivity(new Intent(activity, EmptyMessageActivity.class));
    }

    public EmptyMessageLauncher(MoreToolActivity activity) {
        this.activity = activity;
    }
}
