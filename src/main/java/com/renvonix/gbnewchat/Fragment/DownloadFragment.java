/*
 * Shows saved status files in a two-column grid, scanning one of two StatusSave folders chosen by
 * Android version: shared external storage up to API 29 (Q), and the app's private files directory
 * above it. onViewCreated sets up the views and both paths and then starts a scan. The same scan
 * runs again in onResume and each time the fragment becomes visible. Each scan starts
 * LoadDownloadsTask or LoadSavedFilesTask on its own thread and passes in this fragment, whose
 * fields are public.
 */
package com.renvonix.gbnewchat.Fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.LoadDownloadsTask;
import app.download.LoadSavedFilesTask;
import app.media.model.DownloadItem;
import app.statussaver.ui.SavedItemsAdapter;

import com.renvonix.gbnewchat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends Fragment {

    /**
     * Static, so the list and both directories are shared by every instance and outlive the view.
     * Each onViewCreated reassigns the two directories; each scan hands over a new list.
     */
    public static volatile List<DownloadItem> savedFiles = new ArrayList<>();
    public static File legacySavedDir;
    public static File savedDir;
    public static List<?> placeholderList = new ArrayList<>();

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment.
     */
    public final Handler handler = new Handler();

    public RecyclerView recyclerView;

    public SavedItemsAdapter adapter;
    public TextView messageText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_download, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewsave);
        messageText = (TextView) view.findViewById(R.id.messageTextsave);
        // A policy built from an empty builder replaces any current VM policy with one that
        // detects nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        legacySavedDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/StatusSave/");
        savedDir = new File(getContext().getFilesDir().toString() + "/StatusSave/");

        // VERSION_CODES.Q is API 29, so API 29 and below read legacySavedDir and API 30 and up
        // read savedDir; onResume and setUserVisibleHint repeat this same test.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
            loadLegacySavedFiles();
        } else {
            loadSavedFiles();
        }
    }
    public final void loadSavedFiles() {
        // canExecute on a directory is false when it does not exist or cannot be traversed, so a
        // missing folder shows the message instead of starting a scan.
        if(savedDir.canExecute()){
            // Each call starts a new thread, so the scans started by onViewCreated and then
            // onResume can overlap.
            new Thread(new LoadSavedFilesTask(this)).start();
        } else {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText("No data Found");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
                loadLegacySavedFiles();
            } else {
                loadSavedFiles();
            }
        }catch (Exception e){
        }
    }

    public final void loadLegacySavedFiles() {
        if(legacySavedDir.canExecute()){
            new Thread(new LoadDownloadsTask(this)).start();
        } else {
            // Only the text changes here; the visibility stays as the layout or an earlier call
            // left it.
            messageText.setText("No Data Found!");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // detach and re-attach this fragment to refresh it
            FragmentManager fragmentManager = getFragmentManager();
            // commit() is asynchronous, so the reload below starts before the detach and attach
            // have run.
            fragmentManager.beginTransaction().detach(this).attach(this).commit();
            try {
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
                    loadLegacySavedFiles();
                } else {
                    loadSavedFiles();
                }
            }catch (Exception e){
            }
        }
    }

}
