/*
 * Ad callback that starts FancyTextActivity from the held MoreToolActivity, whatever string
 * arrives. MoreToolClickListener passes it to showAd for the fancy-text button.
 */
package app.navigation;

import android.content.Intent;

import com.renvonix.gbnewchat.Activity.FancyTextActivity;
import com.renvonix.gbnewchat.Activity.MoreToolActivity;

import app.ads.AdSettings;

public final class FancyTextLauncher implements AdSettings.Callback {
    public final MoreToolActivity activity;

    @Override
    public final void onResult(String str) {
        activity.startActivity(new Intent(activity, FancyTextActivity.class));
    }

    public FancyTextLauncher(MoreToolActivity activity) {
        this.activity = activity;
    }
}
