/*
 * Ad callback that finishes the held GbWhatupActivity when a result arrives, ignoring the string.
 */
package app.navigation;

import com.renvonix.gbnewchat.Activity.GbWhatupActivity;

import app.ads.AdSettings;

public final class WhatupFinisher implements AdSettings.Callback {
    public final GbWhatupActivity activity;

    @Override
    public final void onResult(String str) {
        activity.finish();
        // Zero enter and exit animations make it close without a transition.
        activity.overridePendingTransition(0, 0);
    }

    public WhatupFinisher(GbWhatupActivity activity) {
        this.activity = activity;
    }
}
