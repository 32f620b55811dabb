package app.download;

import android.view.View;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.R;

/**
 * Posted when the statusDir listing is null or empty. It shows the message and takes the rows of
 * the last listing off the list.
 */
public final class ShowEmptyTask implements Runnable {
    public final DownloadFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        DownloadFragment downloadFragment = this.fragment;
        downloadFragment.messageText.setVisibility(View.VISIBLE);
        downloadFragment.messageText.setText(R.string.no_files_found);
        downloadFragment.recyclerView.setAdapter(null);
    }

    public ShowEmptyTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
