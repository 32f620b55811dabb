/*
 * Ad callback that starts OnBackExitActivity from the held MainActivity once a result arrives. The
 * string is unused, and nothing here calls finish on the main screen.
 */
package app.navigation;

import android.content.Intent;

import com.renvonix.gbnewchat.Activity.MainActivity;
import com.renvonix.gbnewchat.Activity.OnBackExitActivity;

import app.ads.AdSettings;

public final class ExitScreenLauncher implements AdSettings.Callback {
    public final MainActivity activity;

    @Override
    public final void onResult(String str) {
        activity.startActivity(new Intent(activity, OnBackExitActivity.class));
    }

    public ExitScreenLauncher(MainActivity activity) {
        this.activity = activity;
    }
}
