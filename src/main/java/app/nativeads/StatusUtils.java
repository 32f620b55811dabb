/*
 * Static helpers: a PackageManager lookup that reports whether an app is installed, a sorted
 * folder listing, and a process-wide isInitialized flag.
 */
package app.nativeads;

import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Package and status folder checks shared by the screens.
 */
public class StatusUtils {
    /**
     * Set once the splash has started loading the ads, so a second start does not load them again.
     */
    public static boolean isInitialized = false;

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 only ask whether the package exists. NameNotFoundException is the sole "not
            // installed" signal, and any other exception propagates.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The folder's files, sorted by path; empty when the folder is missing or unreadable.
     */
    public static ArrayList<File> listStatusFiles(File folder) {
        ArrayList<File> files = new ArrayList<>();
        File[] listFiles = folder.listFiles();
        if (listFiles != null) {
            // Every entry is kept unfiltered, including subfolders and files of any type, sorted
            // by File's path ordering.
            Arrays.sort(listFiles);
            files.addAll(Arrays.asList(listFiles));
        }
        return files;
    }
}
