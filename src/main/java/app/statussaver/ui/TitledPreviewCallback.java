/*
 * Opens PreviewActivity for a saved item at a fixed position, reading the file's absolute path and
 * title from the adapter's items when onResult runs. It uses the adapter's context, which is set
 * once a holder has been created.
 */
package app.statussaver.ui;

import android.content.Intent;

import app.ads.AdSettings;

import com.renvonix.gbnewchat.Activity.PreviewActivity;

public final class TitledPreviewCallback implements AdSettings.Callback {
    public final SavedItemClickListener owner;
    public final int position;

    public TitledPreviewCallback(SavedItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onResult(String itemName) {
        SavedItemsAdapter adapter = owner.adapter;
        Intent intent = new Intent(adapter.context, PreviewActivity.class);
        intent.putExtra("path", adapter.items.get(position).getFile().getAbsolutePath());
        intent.putExtra("tital", adapter.items.get(position).getTitle());
        adapter.context.startActivity(intent);
    }
}
