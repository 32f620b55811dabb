package app.download;

import android.view.View;

import app.statussaver.ui.SavedItemsAdapter;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.R;

/**
 * Same steps as UpdateListTask, posted after a savedDir scan.
 */
public final class RefreshListTask implements Runnable {
    public final DownloadFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        DownloadFragment downloadFragment = this.fragment;
        // The message shows only when savedFiles ended up empty.
        if (DownloadFragment.savedFiles.size() <= 0) {
            downloadFragment.messageText.setVisibility(View.VISIBLE);
            downloadFragment.messageText.setText(R.string.no_files_found);
        } else {
            downloadFragment.messageText.setVisibility(View.GONE);
            downloadFragment.messageText.setText("");
        }
        // A new adapter on every run keeps the list bound to the current savedFiles contents.
        SavedItemsAdapter savedItemsAdapter = new SavedItemsAdapter(DownloadFragment.savedFiles, DownloadFragment.placeholderList, downloadFragment.getActivity());
        downloadFragment.adapter = savedItemsAdapter;
        downloadFragment.recyclerView.setAdapter(savedItemsAdapter);
        downloadFragment.adapter.notifyDataSetChanged();
    }

    public RefreshListTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
