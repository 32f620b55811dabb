/*
 * Lists status media in a RecyclerView, drawn from DocumentFile items on API 30 and above and from
 * File entries below. Each bind loads a Glide thumbnail and recomputes the shared saveDirectory
 * and fileName fields for that row. It hides the save button when a copy already exists in
 * StatusSave. Row clicks go to StatusItemClickListener and save clicks to SaveStatusListener,
 * which call back into copyUriToFolder or copyFileOrDirectory.
 */
package app.statussaver.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.core.StatusViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.renvonix.gbnewchat.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusViewHolder> {
    public ArrayList<File> files = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public DocumentFile[] items;
    @SuppressLint("StaticFieldLeak")
    public Activity activity;
    /**
     * fileName and saveDirectory hold the values of the most recently bound row, not of any fixed
     * position. SaveStatusListener also overwrites saveDirectory.
     */
    public String fileName;
    public String saveDirectory;
    /**
     * Absolute path of the last file written by copyFile. It is set only after both channels close
     * without an exception.
     */
    public String savedPath;

    public StatusAdapter(ArrayList<File> files, Context context, DocumentFile[] items, Activity activity) {
        this.files = files;
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    /**
     * Copies the uri's content into app storage and returns the destination path, or null when the
     * copy failed; a failed copy leaves no file behind. The file name is the last segment of the
     * uri string. An empty folderName writes straight into the files directory. Below API 30 any
     * non-empty folderName lands in StatusSave on external storage.
     */
    public static String copyUriToFolder(Context context, Uri uri, String folderName) {
        String path = String.valueOf(uri);
        String name = new File(path).getName();
        File outputFile;

        if (!folderName.equals("")) {
            String folderPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                folderPath = context.getFilesDir() + "/" + folderName;
            } else {
                folderPath = Environment.getExternalStorageDirectory() + "/StatusSave/";
            }
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                outputFile = new File(context.getFilesDir() + "/" + folderName + "/" + name);
            } else {
                outputFile = new File(Environment.getExternalStorageDirectory() + "/StatusSave/" + name);
            }
        } else {
            outputFile = new File(context.getFilesDir() + "/" + name);
        }

        // Both streams are closed whether or not the copy finished.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(outputFile)) {
            // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte source is
            // written as 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (Exception ignored) {
            outputFile.delete();
            return null;
        }

        return outputFile.getPath();
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // On API 30 and above the count is items.length minus one, so the last document in items
        // is never bound. An array of 5 shows 4 rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return items.length - 1;
        else return files.size();
    }

    @SuppressLint({"NotifyDataSetChanged", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, @SuppressLint("RecyclerView") int position) {
        RequestBuilder<Drawable> request;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) request = Glide.with(context).asDrawable().load(items[position].getUri());
        else request = Glide.with(context).asDrawable().load(files.get(position));
        request.into(holder.imageView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveDirectory = context.getFilesDir() + "/StatusSave/";
            fileName = String.valueOf(items[position].getUri());
        } else {
            saveDirectory = Environment.getExternalStorageDirectory() + "/StatusSave/";
            fileName = String.valueOf(files.get(position));
        }
        // The video check always reads files. If files has no entry at position, the exception is
        // swallowed and the icon keeps the recycled holder's earlier visibility.
        try {
            if (files.get(position).toString().endsWith(".mp4")) holder.videoIcon.setVisibility(View.VISIBLE);
            else holder.videoIcon.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
        // Example: a source named abc.jpg is checked as abc.jpg inside saveDirectory, and File
        // collapses the doubled separator from the trailing slash.
        File file = new File(saveDirectory + File.separator + new File(fileName).getName());
        if (file.exists()) holder.saveButton.setVisibility(View.GONE);
        else holder.saveButton.setVisibility(View.VISIBLE);

        // New listeners are attached on every bind with this position, so a recycled holder acts
        // on the row it currently shows.
        holder.itemView.setOnClickListener(new StatusItemClickListener(this, position));
        holder.saveButton.setOnClickListener(new SaveStatusListener(this, position, holder));
    }

    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        try {
            if (!destFile.getParentFile().exists()) destFile.getParentFile().mkdirs();
            if (!destFile.exists()) {
                destFile.createNewFile();
                destFile.mkdirs();
            }
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // transferFrom copies source.size() bytes into the destination from position 0. The
            // finally block closes both channels whether or not it throws, and an exception skips
            // everything below.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
        savedPath = destFile.getAbsolutePath();
        try {
            // Tells the media scanner about the new file so it gets indexed. The completion
            // listener does nothing, and runtime errors from the call are ignored.
            MediaScannerConnection.scanFile(context, new String[]{savedPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Copies srcDir into dstDir under its own name. A file becomes dstDir/name through copyFile,
     * and a directory is mirrored by recursing over each child with dst as the target. Every
     * exception is printed and swallowed, so callers get no failure signal.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {

        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());

            if (src.isDirectory()) {

                String[] files = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(src, files[i]).getPath());
                    String dst1 = dst.getPath();
                    copyFileOrDirectory(src1, dst1);

                }
            } else {
                copyFile(src, dst);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
