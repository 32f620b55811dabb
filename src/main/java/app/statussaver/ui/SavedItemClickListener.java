/*
 * Click handler for a saved row. It asks AdSettings to show an ad in the adapter's activity and
 * hands it a TitledPreviewCallback for the same position.
 */
package app.statussaver.ui;

import android.view.View;

import app.ads.AdSettings;

@SuppressWarnings("FieldCanBeLocal") public class SavedItemClickListener implements View.OnClickListener {
    public final SavedItemsAdapter adapter;
    public final int position;

    public SavedItemClickListener(SavedItemsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdSettings.getInstance().showAd(adapter.activity, new TitledPreviewCallback(this, position));
    }
}
