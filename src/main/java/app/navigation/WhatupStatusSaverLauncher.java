/*
 * Ad callback that starts StatusSaverActivity from the held GbWhatupActivity on any result. It
 * behaves the same as WhatupStatusSaverOpener, and the string is ignored.
 */
package app.navigation;

import android.content.Intent;

import com.renvonix.gbnewchat.Activity.GbWhatupActivity;
import com.renvonix.gbnewchat.Activity.StatusSaverActivity;

import app.ads.AdSettings;

public final class WhatupStatusSaverLauncher implements AdSettings.Callback {
    public final GbWhatupActivity activity;

    @Override
    public final void onResult(String str) {
        activity.startActivity(new Intent(activity, StatusSaverActivity.class));
    }

    public WhatupStatusSaverLauncher(GbWhatupActivity activity) {
        this.activity = activity;
    }
}
