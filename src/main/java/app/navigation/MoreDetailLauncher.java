/*
 * Ad callback that starts MoreDetailActivity from the held MainActivity, ignoring the string.
 * MainMenuClickListener passes it to showAd for the more-apps button.
 */
package app.navigation;

import android.content.Intent;

import com.renvonix.gbnewchat.Activity.MainActivity;
import com.renvonix.gbnewchat.Activity.MoreDetailActivity;

import app.ads.AdSettings;

public final class MoreDetailLauncher implements AdSettings.Callback {
    public final MainActivity activity;

    @Override
    public final void onResult(String str) {
        activity.startActivity(new Intent(activity, MoreDetailActivity.class));
    }

    public MoreDetailLauncher(MainActivity activity) {
        this.activity = activity;
    }
}
