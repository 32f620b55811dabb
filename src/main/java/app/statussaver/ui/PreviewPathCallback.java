/*
 * Opens PreviewActivity for the status at a fixed position when onResult runs, reading the
 * adapter's lists at that moment.
 */
package app.statussaver.ui;

import android.content.Intent;
import android.os.Build;

import app.ads.AdSettings;

import com.renvonix.gbnewchat.Activity.PreviewActivity;

public final class PreviewPathCallback implements AdSettings.Callback {
    public final StatusItemClickListener listener;
    public final int position;

    public PreviewPathCallback(StatusItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onResult(String itemName) {
        StatusAdapter adapter = listener.adapter;
        Intent intent = new Intent(adapter.context, PreviewActivity.class);
        // On API 30 and above the path extra is the document uri string; below it is the absolute
        // file path, matching the list the adapter binds from.
        intent.putExtra("path",
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? adapter.items[position].getUri().toString() : adapter.files.get(position).getAbsolutePath());
        intent.putExtra("isitfromanother", true);
        adapter.context.startActivity(intent);
    }
}
