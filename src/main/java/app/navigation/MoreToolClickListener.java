/*
 * Maps taps on the tools screen's buttons to a launcher callback and hands that callback to
 * AdSettings.showAd. The chosen tool screen is opened from the callback, not from the tap itself.
 */
package app.navigation;

import android.view.View;

import com.renvonix.gbnewchat.Activity.MoreToolActivity;
import com.renvonix.gbnewchat.R;

import app.ads.AdSettings;

public final class MoreToolClickListener implements View.OnClickListener {
    public final MoreToolActivity activity;

    public MoreToolClickListener(MoreToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdSettings settings;
        AdSettings.Callback callback;
        int id = view.getId();
        // Each branch picks one launcher: the empty-message id gets EmptyMessageLauncher, the
        // shake id gets TextRepeaterLauncher and the fancy-text id gets FancyTextLauncher. Any
        // other id returns before showAd is called.
        if (id != R.id.ime_empty_mass) {
            if (id == R.id.ime_shake_sri) {
                settings = AdSettings.getInstance();
                callback = new TextRepeaterLauncher(activity);
            } else if (id == R.id.img_fancy_text) {
                settings = AdSettings.getInstance();
                callback = new FancyTextLauncher(activity);
            } else {
                return;
            }
        } else {
            settings = AdSettings.getInstance();
            callback = new EmptyMessageLauncher(activity);
        }
        settings.showAd(activity, callback);
    }
}
