/*
 * Runs after an ad step for a fancy-text item: onResult opens FancyTextCopyActivity from the
 * listener's adapter context and passes the held item's text under the "text_show" extra. The
 * itemName argument is not used.
 */
package app.statussaver.ui;

import android.content.Intent;

import app.ads.AdSettings;
import app.download.PreviewTextHolder;

import com.renvonix.gbnewchat.Activity.FancyTextCopyActivity;

public final class FancyTextCopyCallback implements AdSettings.Callback {
    public final FancyTextAdapter.CopyClickListener parent;
    public final PreviewTextHolder item;

    public FancyTextCopyCallback(FancyTextAdapter.CopyClickListener parent, PreviewTextHolder item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onResult(String itemName) {
        Intent intent = new Intent(parent.adapter.context, FancyTextCopyActivity.class);
        intent.putExtra("text_show", item.text);
        parent.adapter.context.startActivity(intent);
    }
}
