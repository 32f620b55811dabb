/*
 * Ad callback that starts StatusSaverActivity, reaching the activity through the GbWhatupActivity
 * menu listener it holds rather than holding the activity itself. That listener's activity must be
 * set when the result arrives.
 */
package app.navigation;

import android.content.Intent;

import com.renvonix.gbnewchat.Activity.GbWhatupActivity;
import com.renvonix.gbnewchat.Activity.StatusSaverActivity;

import app.ads.AdSettings;

public final class WhatupMenuStatusSaverOpener implements AdSettings.Callback {
    public final GbWhatupActivity.MenuClickListener listener;

    public WhatupMenuStatusSaverOpener(GbWhatupActivity.MenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(String str) {
        Intent intent = new Intent(listener.activity, StatusSaverActivity.class);
        listener.activity.startActivity(intent);
    }
}
