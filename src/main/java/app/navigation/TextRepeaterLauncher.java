/*
 * Ad callback that starts TextRepeaterActivity from the held MoreToolActivity, ignoring the
 * string. MoreToolClickListener passes it to showAd for the button with id ime_shake_sri.
 */
package app.navigation;

import android.content.Intent;

import com.renvonix.gbnewchat.Activity.MoreToolActivity;
import com.renvonix.gbnewchat.Activity.TextRepeaterActivity;

import app.ads.AdSettings;

public final class TextRepeaterLauncher implements AdSettings.Callback {
    public final MoreToolActivity activity;

    @Override
    public final void onResult(String str) {
        activity.startActivity(new Intent(activity, TextRepeaterActivity.class));
    }

    public TextRepeaterLauncher(MoreToolActivity activity) {
        this.activity = activity;
    }
}
