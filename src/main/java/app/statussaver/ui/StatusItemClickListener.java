/*
 * Handles a status row tap by sending it through AdSettings.showAd with a PreviewPathCallback that
 * holds this row's position.
 */
package app.statussaver.ui;

import android.view.View;

import app.ads.AdSettings;

/**
 * A row tap shows an ad first. The preview opens from the callback.
 */
@SuppressWarnings("FieldCanBeLocal") public class StatusItemClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    /**
     * Captured when the listener is constructed, not read from the adapter at tap time.
     */
    public final int position;

    public StatusItemClickListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Counts toward the same primaryCount as every other showAd caller, so taps on different
     * screens share one cycle.
     */
    @Override
    public void onClick(View v) {
        // The callback receives the position captured when this listener was made.
        AdSettings.getInstance().showAd(adapter.activity, new PreviewPathCallback(this, position));
    }
}
