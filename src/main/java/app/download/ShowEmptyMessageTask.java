package app.download;

import android.view.View;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.R;

/**
 * Posted by LoadSavedFilesTask when savedDir yields null or no files. The message shows and the rows
 * of the last listing are taken off the list.
 */
public final class ShowEmptyMessageTask implements Runnable {
    public final DownloadFragment fragment;

    @Override
    public final void run() {
        fragment.messageText.setVisibility(View.VISIBLE);
        fragment.messageText.setText(R.string.no_files_found);
        fragment.recyclerView.setAdapter(null);
    }

    public ShowEmptyMessageTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
