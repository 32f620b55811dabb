/*
 * Sends taps on GbWhatupActivity's toolbar images through AdSettings.showAd with a callback that
 * opens the chosen screen, so the new screen is started from the callback.
 */
package app.navigation;

import android.view.View;

import com.renvonix.gbnewchat.Activity.GbWhatupActivity;
import com.renvonix.gbnewchat.R;

import app.ads.AdSettings;

public final class WhatupToolbarClickListener implements View.OnClickListener {
    public final GbWhatupActivity activity;

    public WhatupToolbarClickListener(GbWhatupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdSettings settings;
        AdSettings.Callback callback;
        int id = view.getId();
        // The direct-chat id gets DirectChatLauncher and the more-tools id gets MoreToolLauncher.
        // Any other id returns without calling showAd.
        if (id != R.id.img_direct_chat) {
            if (id == R.id.img_more_tools) {
                settings = AdSettings.getInstance();
                callback = new MoreToolLauncher(activity);
            } else {
                return;
            }
        } else {
            settings = AdSettings.getInstance();
            callback = new DirectChatLauncher(activity);
        }
        settings.showAd(activity, callback);
    }
}
