/*
 * Finds status media files and shows them in a two-column grid, with messageText shown when none
 * are found. Below API 30 (R), loadStatuses reads fixed folders under shared external storage
 * directly. From API 30 it goes through the Storage Access Framework. The first time, it opens the
 * system folder picker aimed at the status folder. onActivityResult then stores the picked tree
 * URI in the "demo3" preferences, calls loadStatuses again and takes a persistable grant, and
 * later loads list the tree's children through listDocuments. Each found entry is kept as a File
 * wrapping its path or URI string, and files and listOfDocuments go to StatusAdapter.
 */
package com.renvonix.gbnewchat.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nativeads.StatusUtils;
import app.statussaver.ui.StatusAdapter;

import com.renvonix.gbnewchat.R;

import java.io.File;
import java.util.ArrayList;

public class ImageFragment extends Fragment {

    /**
     * Request code sent with the picker intent; onActivityResult only handles results that carry
     * it.
     */
    private static final int REQUEST_ACCESS = 5;
    public ArrayList<File> files = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView messageText;
    public StatusAdapter adapter;


    /**
     * Only assigned on the API 30 and up path; below that it is still null when passed to
     * StatusAdapter.
     */
    public DocumentFile[] listOfDocuments = null;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewImage);
        messageText = (TextView) view.findViewById(R.id.messageTextImage);
        loadStatuses();
    }

    public void loadStatuses() {
        // A fresh list on each call, so calls from onViewCreated and onActivityResult do not add
        // to earlier results.
        files = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            preferences = getContext().getSharedPreferences("demo3", Context.MODE_PRIVATE);
            // "initialized" and "url" are read from "demo3", where GbWhatupActivity and the picker
            // result below write them.
            boolean initialized = preferences.getBoolean("initialized", false);
            String treeUri = preferences.getString("url", "");

            if (initialized) {
                // listDocuments returns an empty array when the tree cannot be opened, read or
                // written, so a lost grant ends in an empty list and the message.
                listOfDocuments = listDocuments(Uri.parse(treeUri));
                // Shifts every entry one place left within the same array, dropping the first
                // child while keeping the length: children [a, b, c] become [b, c, c]. With no
                // children the length is -1, and nothing is copied.
                int offset = 1;
                int length = listOfDocuments.length - offset;
                if (length >= 0) {
                    System.arraycopy(listOfDocuments, offset, listOfDocuments, 0, length);
                }
                for (DocumentFile listItem : listOfDocuments) {

                    // file path
                    String filepath = listItem.getUri().toString();
                    // The File wraps the document's content URI string rather than a filesystem
                    // path.
                    File file = new File(filepath);
                    files.add(file);
                }
            } else {
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                } catch (Exception e) {
                }

                PackageManager packageManager = getContext().getPackageManager();
                boolean isWhatsAppInstalled = StatusUtils.isPackageInstalled("com.whatsapp", packageManager);
                boolean isBusinessAppInstalled = StatusUtils.isPackageInstalled("com.whatsapp.w4b", packageManager);
                String whatsAppPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                String businessPath = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
                String statusPath;
                // If both packages or neither are installed, the first path is used; businessPath
                // is used only when the business package alone is installed.
                if (isWhatsAppInstalled && isBusinessAppInstalled) {
                    statusPath = whatsAppPath;
                } else {
                    statusPath = isBusinessAppInstalled ? businessPath : whatsAppPath;
                }
                StorageManager storageManager = (StorageManager) getContext().getSystemService(Context.STORAGE_SERVICE);

                Intent intent;
                Uri uriToLoad;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The primary volume's picker intent carries an EXTRA_INITIAL_URI that points
                    // at the volume root.
                    StorageVolume volume = storageManager.getPrimaryStorageVolume();
                    intent = volume.createOpenDocumentTreeIntent();
                    Uri initialUri = intent
                            .getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                    String uriString = initialUri.toString();
                    // Turns the root URI into a document URI and appends the relative path after
                    // %3A, an encoded colon, with %2F as encoded slashes, so the picker opens
                    // inside the status folder.
                    uriString = uriString.replace("/root/", "/document/");
                    uriString += "%3A" + statusPath;
                    uriToLoad = Uri.parse(uriString);
                } else {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    uriToLoad = Uri.parse(statusPath);
                }
                // Replaces the initial URI read above with the adjusted one.
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uriToLoad);
                // The prefix and persistable flags let the returned grant cover the tree's
                // descendants and be kept after restarts; onActivityResult takes that grant.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                // launch intent to open the directory.
                startActivityForResult(intent, REQUEST_ACCESS);



            }

        } else {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // Tries four fixed folders in order and keeps the first one that yields entries; a
            // later folder is read only when every earlier one came back empty.
            files = StatusUtils.listStatusFiles(new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses"));
            if (files.isEmpty()) {
                files = StatusUtils.listStatusFiles(new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"));
            }
            if (files.isEmpty()) {
                files = StatusUtils.listStatusFiles(new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"));
            }
            if (files.isEmpty()) {
                files = StatusUtils.listStatusFiles(new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses"));
                // Only results from this last folder lose their first entry here.
                if (!files.isEmpty()) files.remove(0);
            }
        }

        // drop a leading .nomedia entry. On an empty list get(0) throws, and the catch leaves the
        // list unchanged.
        try {
            File file = files.get(0);
            if (file.toString().contains("/.nomedia")) {
                files.remove(file);
            }
        } catch (Exception e) {
        }

        // On an empty result only the message is shown; the grid keeps whatever adapter it already
        // had.
        if (files == null || files.size() < 1) {
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
            // A new adapter is built on every non-empty load from the current files and
            // listOfDocuments.
            adapter = new StatusAdapter(files, getContext(), listOfDocuments, getActivity());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);


        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs only for this request code and a non-null intent; otherwise the preferences stay
        // untouched.
        if (requestCode == REQUEST_ACCESS && intent != null) {
            Uri uri = intent.getData();
            preferences = getContext().getSharedPreferences("demo3", Context.MODE_PRIVATE);
            editor = preferences.edit();
            // With these saved, later calls to loadStatuses take the initialized branch and reuse
            // this URI instead of opening the picker again.
            editor.putBoolean("initialized", true);
            editor.putString("url", uri.toString());
            editor.apply();

            listOfDocuments = listDocuments(uri);
            // A second listing of the same tree, used below as the shifted copy.
            DocumentFile[] shiftedDocuments = listDocuments(uri);
           for (DocumentFile  listItem : listOfDocuments) {

                // file path
                String filepath = listItem.getUri().toString();
                File file = new File(filepath);
                files.add(file);
            }
            int offset = 1;
            int length =shiftedDocuments.length - offset;
            if (length >= 0) {
                System.arraycopy(shiftedDocuments, offset, shiftedDocuments, 0, length);
            }
            // Each shifted entry whose URI path does not contain .mp4 overwrites listOfDocuments
            // at the same index, while .mp4 entries leave the unshifted entry in place. For [a,
            // b.mp4, c], the shifted copy is [b.mp4, c, c], so listOfDocuments ends as [a, c, c].
            for (int j = 0; j < shiftedDocuments.length; j++) {
                if (!shiftedDocuments[j].getUri().getPath().contains(".mp4")) {
                    listOfDocuments[j] = shiftedDocuments[j];
                }
            }

            if (!files.isEmpty()) files.remove(0);
            // loadStatuses starts with a new list, so it rebuilds files from the saved URI and
            // replaces the list filled above.
            loadStatuses();
            int takeFlags = intent.getFlags();
            // Only the read and write bits of the returned flags are passed, since
            // takePersistableUriPermission accepts just those two.
            int flags = takeFlags & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getContext().getContentResolver().takePersistableUriPermission(uri, flags);
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception in this block is swallowed, leaving the views as they were.
        try {

            if (files.isEmpty()) {
                messageText.setVisibility(View.VISIBLE);
            } else {
                messageText.setVisibility(View.GONE);

            }

            // Reattaches the adapter from the last non-empty load; if no load has built one yet,
            // it is null and the grid stays empty.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }catch (Exception e){

        }

    }

    // Lists the children of the picked tree, but only if it is an existing,
    // readable and writable directory; otherwise returns an empty array.
    public final DocumentFile[] listDocuments(Uri uri) {
        DocumentFile directory = DocumentFile.fromTreeUri(getContext(), uri);
        if (directory == null || !directory.exists() || !directory.isDirectory() || !directory.canRead()
                || !directory.canWrite()) {
            return new DocumentFile[0];
        }
        return directory.listFiles();
    }
}
