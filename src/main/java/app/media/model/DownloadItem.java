/*
 * Record of one saved file with its File, display title and path. The video flag is stored but has
 * no getter.
 */
package app.media.model;

import java.io.File;

public class DownloadItem {
    private File file;
    private String path;
    private String title;
    private boolean isVideo;

    /**
     * Title comes before path; the download scan passes getName() and then getAbsolutePath().
     */
    public DownloadItem(File file, String title, String path, boolean isVideo) {
        this.file = file;
        this.title = title;
        this.path = path;
        this.isVideo = isVideo;
    }

    public File getFile() {
        return this.file;
    }

    public String getPath() {
        return this.path;
    }

    public String getTitle() {
        return this.title;
    }
}
