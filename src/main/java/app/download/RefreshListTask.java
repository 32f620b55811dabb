/*
 * Rebuilds the download list from the static DownloadFragment.savedFiles. It shows the no-files
 * message only for an empty list and installs a new SavedItemsAdapter. The fragment's messageText
 * and recyclerView must already exist.
 */
package app.download;

import android.view.View;

import app.statussaver.ui.SavedItemsAdapter;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.R;

public final class RefreshListTask implements Runnable {
    public final DownloadFragment fragment;

    @Override
    public final void run() {
        // The message shows only when savedFiles ended up empty.
        if (DownloadFragment.savedFiles.size() <= 0) {
            fragment.messageText.setVisibility(View.VISIBLE);
            fragment.messageText.setText(R.string.no_files_found);
        } else {
            fragment.messageText.setVisibility(View.GONE);
            fragment.messageText.setText("");
        }
        // A fresh adapter is built each run, so fragment.adapter always points to the displayed
        // one. getActivity() returns null if the fragment is detached.
        SavedItemsAdapter savedItemsAdapter = new SavedItemsAdapter(DownloadFragment.savedFiles, DownloadFragment.placeholderList, fragment.getActivity());
        fragment.adapter = savedItemsAdapter;
        fragment.recyclerView.setAdapter(savedItemsAdapter);
        fragment.adapter.notifyDataSetChanged();
    }

    public RefreshListTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
