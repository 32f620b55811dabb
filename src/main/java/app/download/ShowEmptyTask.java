package app.download;

import android.view.View;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.R;

/**
 * Posted when the legacySavedDir listing is null or empty. It shows the message and takes the rows of
 * the last listing off the list.
 */
public final class ShowEmptyTask implements Runnable {
    public final DownloadFragment fragment;

    @Override
    public final void run() {
        fragment.messageText.setVisibility(View.VISIBLE);
        fragment.messageText.setText(R.string.no_files_found);
        fragment.recyclerView.setAdapter(null);
    }

    public ShowEmptyTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
