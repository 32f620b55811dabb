package app.download;

import app.media.model.DownloadItem;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads legacySavedDir on the calling thread and hands all UI work back through the fragment's handler.
 */
public final class LoadDownloadsTask implements Runnable {
    public final DownloadFragment fragment;

    @Override
    public final void run() {
        File[] listFiles = DownloadFragment.legacySavedDir.listFiles();
        // The scan fills its own list and hands it over whole, so the list of the shown adapter is
        // never changed off the main thread. A missing or empty folder hands over an empty list.
        ArrayList<DownloadItem> found = new ArrayList<>();
        if (listFiles == null || listFiles.length <= 0) {
            DownloadFragment.savedFiles = found;
            fragment.handler.post(new ShowEmptyTask(fragment));
            return;
        }
        // Sorting by path gives a stable order. Only names ending in lowercase ".jpg" or ".mp4"
        // are kept.
        Arrays.sort(listFiles);
        for (File file : listFiles) {
            DownloadItem downloadItem = new DownloadItem(file, file.getName(), file.getAbsolutePath(), false);
            if (downloadItem.getTitle().endsWith(".jpg") || downloadItem.getTitle().endsWith(".mp4")) {
                found.add(downloadItem);
            }
        }
        DownloadFragment.savedFiles = found;
        fragment.handler.post(new UpdateListTask(fragment));
    }

    public LoadDownloadsTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
