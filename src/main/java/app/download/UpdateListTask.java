package app.download;

import android.view.View;

import app.statussaver.ui.SavedItemsAdapter;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.R;

/**
 * Posted to the handler after a statusDir scan. It builds a fresh adapter from savedFiles each run
 * instead of updating the old one.
 */
public final class UpdateListTask implements Runnable {
    public final DownloadFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        DownloadFragment downloadFragment = this.fragment;
        // The message appears only when no file passed the name filter.
        if (DownloadFragment.savedFiles.size() <= 0) {
            downloadFragment.messageText.setVisibility(View.VISIBLE);
            downloadFragment.messageText.setText(R.string.no_files_found);
        } else {
            downloadFragment.messageText.setVisibility(View.GONE);
            downloadFragment.messageText.setText("");
        }
        SavedItemsAdapter savedItemsAdapter = new SavedItemsAdapter(DownloadFragment.savedFiles, DownloadFragment.placeholderList, downloadFragment.getActivity());
        downloadFragment.adapter = savedItemsAdapter;
        downloadFragment.recyclerView.setAdapter(savedItemsAdapter);
        downloadFragment.adapter.notifyDataSetChanged();
    }

    public UpdateListTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
