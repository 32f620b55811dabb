/*
 * Handles the save button for one status row. It points the adapter's shared saveDirectory at the
 * StatusSave folder for this API level and copies the item there. It then looks for the copied
 * file before changing the row. It needs the adapter's file or document at position and the holder
 * bound to that row.
 */
package app.statussaver.ui;

import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.statussaver.core.StatusViewHolder;

import java.io.File;

@SuppressWarnings("FieldCanBeLocal") public class SaveStatusListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;
    public final StatusViewHolder holder;

    public SaveStatusListener(StatusAdapter adapter, int position, StatusViewHolder holder) {
        this.adapter = adapter;
        this.position = position;

        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) adapter.saveDirectory = adapter.context.getFilesDir() + "/StatusSave/";
        else adapter.saveDirectory = Environment.getExternalStorageDirectory() + "/StatusSave" + File.separator;
        File directory = new File(adapter.saveDirectory);
        if (!directory.exists()) directory.mkdirs();

        // The return value of copyUriToFolder is ignored. Success is judged by the existence check
        // below, which looks in the same StatusSave folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) StatusAdapter.copyUriToFolder(adapter.context, adapter.items[position].getUri(), "StatusSave");
        else adapter.copyFileOrDirectory("" + adapter.files.get(position), adapter.saveDirectory);

        // The button is hidden and the toast shown once the copy is in the save folder; a failed
        // copy leaves the button for another try.
        String source = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? String.valueOf(adapter.items[position].getUri()) : "" + adapter.files.get(position);
        // Example: a source whose name ends in abc.jpg is looked up as abc.jpg inside
        // saveDirectory.
        if (!new File(adapter.saveDirectory, new File(source).getName()).exists()) return;
        holder.saveButton.setVisibility(View.GONE);
        Toast.makeText(adapter.context, "saved successfully.", Toast.LENGTH_SHORT).show();
    }
}
