package app.download;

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
        // 0 and 8 are View.VISIBLE and View.GONE, so the message appears only when no file passed
        // the name filter.
        if (DownloadFragment.savedFiles.size() <= 0) {
            downloadFragment.messageText.setVisibility(0);
            downloadFragment.messageText.setText(R.string.no_files_found);
        } else {
            downloadFragment.messageText.setVisibility(8);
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
