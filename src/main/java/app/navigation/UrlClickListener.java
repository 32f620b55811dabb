/*
 * Opens an app item's link when its view is tapped, starting the intent from the activity that the
 * given adapter holds.
 */
package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvonix.gbnewchat.Activity.MoreDetailActivity;

import app.media.model.AppItem;

public class UrlClickListener implements View.OnClickListener {

    public final AppItem info;
    public final MoreDetailActivity.AppAdapter holder;

    public UrlClickListener(MoreDetailActivity.AppAdapter holder, AppItem info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Uri.parse throws on a null URL, and this happens before the try block, so the fallback
        // does not cover that case.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.info.getAppUrl()));
        try {
            this.holder.activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // With no app for the link, the system's chooser tells the user so.
            this.holder.activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
