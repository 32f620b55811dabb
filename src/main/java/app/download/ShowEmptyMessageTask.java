package app.download;

import android.view.View;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.R;

/**
 * Posted by LoadStatusTask when savedDir yields null or no files. The message shows and the rows
 * of the last listing are taken off the list.
 */
public final class ShowEmptyMessageTask implements Runnable {
    public final DownloadFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        DownloadFragment downloadFragment = this.fragment;
        downloadFragment.messageText.setVisibility(View.VISIBLE);
        downloadFragment.messageText.setText(R.string.no_files_found);
        downloadFragment.recyclerView.setAdapter(null);
    }

    public ShowEmptyMessageTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
