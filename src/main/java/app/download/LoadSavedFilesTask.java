/*
 * A Runnable that scans DownloadFragment.savedDir and keeps the .jpg and .mp4 files as
 * DownloadItems in path order. It publishes them to the static DownloadFragment.savedFiles. It
 * then posts either ShowEmptyMessageTask or RefreshListTask through the fragment's handler.
 */
package app.download;

import app.media.model.DownloadItem;

import com.renvonix.gbnewchat.Fragment.DownloadFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads savedDir instead of legacySavedDir but hands over to the same static savedFiles list, so the
 * last scan to finish wins.
 */
public final class LoadSavedFilesTask implements Runnable {
    public final DownloadFragment fragment;

    @Override
    public final void run() {
        File[] listFiles = DownloadFragment.savedDir.listFiles();
        // As in LoadDownloadsTask, the scan fills its own list and hands it over whole.
        ArrayList<DownloadItem> found = new ArrayList<>();
        // listFiles returns null for a missing or unreadable folder; that case and an empty folder
        // both end with the empty message.
        if (listFiles == null || listFiles.length <= 0) {
            DownloadFragment.savedFiles = found;
            fragment.handler.post(new ShowEmptyMessageTask(fragment));
            return;
        }
        // File sorts by pathname, so items appear in file-name order within the folder.
        Arrays.sort(listFiles);
        for (File file : listFiles) {
            DownloadItem downloadItem = new DownloadItem(file, file.getName(), file.getAbsolutePath(), false);
            // The extension check is case-sensitive: a file named with ".JPG" is left out.
            if (downloadItem.getTitle().endsWith(".jpg") || downloadItem.getTitle().endsWith(".mp4")) {
                found.add(downloadItem);
            }
        }
        // This branch also runs when the folder has files but none match. RefreshListTask is then
        // posted with an empty list, not the empty message.
        DownloadFragment.savedFiles = found;
        fragment.handler.post(new RefreshListTask(fragment));
    }

    public LoadSavedFilesTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
