package app.download;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.R;

/**
 * Posted by LoadStatusTask when savedDir yields null or no files. Only the message changes and the
 * adapter stays untouched.
 */
public final class ShowEmptyMessageTask implements Runnable {
    public final DownloadFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        DownloadFragment downloadFragment = this.fragment;
        downloadFragment.messageText.setVisibility(0);
        downloadFragment.messageText.setText(R.string.no_files_found);
    }

    public ShowEmptyMessageTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
