package app.download;

import android.view.View;

import app.statussaver.ui.SavedItemsAdapter;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.R;

/**
 * Posted to the handler after a legacySavedDir scan. It builds a fresh adapter from savedFiles each run
 * instead of updating the old one.
 */
public final class UpdateListTask implements Runnable {
    public final DownloadFragment fragment;

    @Override
    public final void run() {
        // The message appears only when no file passed the name filter.
        if (DownloadFragment.savedFiles.size() <= 0) {
            fragment.messageText.setVisibility(View.VISIBLE);
            fragment.messageText.setText(R.string.no_files_found);
        } else {
            fragment.messageText.setVisibility(View.GONE);
            fragment.messageText.setText("");
        }
        SavedItemsAdapter savedItemsAdapter = new SavedItemsAdapter(DownloadFragment.savedFiles, DownloadFragment.placeholderList, fragment.getActivity());
        fragment.adapter = savedItemsAdapter;
        fragment.recyclerView.setAdapter(savedItemsAdapter);
        fragment.adapter.notifyDataSetChanged();
    }

    public UpdateListTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
