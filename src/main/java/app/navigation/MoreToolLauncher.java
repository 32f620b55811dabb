/*
 * Ad callback that starts MoreToolActivity from the held GbWhatupActivity, whatever string
 * arrives. WhatupToolbarClickListener passes it to showAd for the more-tools button.
 */
package app.navigation;

import android.content.Intent;

import com.renvonix.gbnewchat.Activity.GbWhatupActivity;
import com.renvonix.gbnewchat.Activity.MoreToolActivity;

import app.ads.AdSettings;

public final class MoreToolLauncher implements AdSettings.Callback {
    public final GbWhatupActivity activity;

    @Override
    public final void onResult(String str) {
        activity.startActivity(new Intent(activity, MoreToolActivity.class));
    }

    public MoreToolLauncher(GbWhatupActivity activity) {
        this.activity = activity;
    }
}
