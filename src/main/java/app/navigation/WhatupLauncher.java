/*
 * Ad callback that starts GbWhatupActivity from the held MainActivity, whatever string arrives.
 * MainMenuClickListener passes it to showAd for the start button.
 */
package app.navigation;

import android.content.Intent;

import com.renvonix.gbnewchat.Activity.GbWhatupActivity;
import com.renvonix.gbnewchat.Activity.MainActivity;

import app.ads.AdSettings;

public final class WhatupLauncher implements AdSettings.Callback {
    public final MainActivity activity;

    @Override
    public final void onResult(String str) {
        activity.startActivity(new Intent(activity, GbWhatupActivity.class));
    }

    public WhatupLauncher(MainActivity activity) {
        this.activity = activity;
    }
}
