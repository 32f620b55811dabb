/*
 * Ad callback that starts DirectChatActivity from the held GbWhatupActivity, whatever string
 * arrives. WhatupToolbarClickListener passes it to showAd for the direct-chat button.
 */
package app.navigation;

import android.content.Intent;

import com.renvonix.gbnewchat.Activity.DirectChatActivity;
import com.renvonix.gbnewchat.Activity.GbWhatupActivity;

import app.ads.AdSettings;

public final class DirectChatLauncher implements AdSettings.Callback {
    public final GbWhatupActivity activity;

    @Override
    public final void onResult(String str) {
        activity.startActivity(new Intent(activity, DirectChatActivity.class));
    }

    public DirectChatLauncher(GbWhatupActivity activity) {
        this.activity = activity;
    }
}
