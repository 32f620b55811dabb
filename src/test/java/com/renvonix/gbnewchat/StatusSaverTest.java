/*
 * Exercises the status saver screens on Android 11 and up against a Robolectric content provider
 * registered under the external-storage documents authority. The provider serves a statuses tree,
 * an empty folder and a read-only folder, and it opens only the names in NAMES. Each test grants a
 * tree by feeding a picked URI back as the picker's result, then drives the lists, the save
 * buttons and PreviewActivity. Saved copies land in the app's files directory under StatusSave,
 * which the tests count after each save. The static field gone makes one listed name fail to open,
 * so a test can check what happens when a save fails.
 */
package com.renvonix.gbnewchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvonix.gbnewchat.Activity.GbWhatupActivity;
import com.renvonix.gbnewchat.Activity.PreviewActivity;
import com.renvonix.gbnewchat.Activity.StatusSaverActivity;
import com.renvonix.gbnewchat.Fragment.DownloadFragment;
import com.renvonix.gbnewchat.Fragment.ImageFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The status saver on Android 11 and up: the granted statuses folder, the saved downloads and the
 * preview, against a documents provider standing in for the device's shared storage.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    static final String AUTHORITY = "com.android.externalstorage.documents";
    static final String ROOT = "primary:Statuses";
    /**
     * The tree whose root document is ROOT. Children of this root are listed as ROOT + "/" + name,
     * so a.jpg's document id is "primary:Statuses/a.jpg".
     */
    static final Uri TREE = DocumentsContract.buildTreeDocumentUri(AUTHORITY, ROOT);
    static final String[] NAMES = {".nomedia", "a.jpg", "b.mp4"};
    /**
     * This folder gets a flags value of 0, where every other document gets 14.
     */
    static final String READ_ONLY = "primary:ReadOnly";
    /** A listed status that has expired since. */
    static String gone;

    /** The device's shared storage: a statuses folder holding NAMES, an empty and a read-only folder. */
    public static class Documents extends ContentProvider {
        /**
         * Answers two URI shapes from DocumentsContract. A document URI has the segments tree,
         * treeId, document, docId. A children URI adds "children" as a fifth segment. In both
         * cases segment 3 is the document id.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = path.get(3);
            // A children listing returns rows only for ROOT, each carrying just the child's id.
            // Any other folder, such as "primary:Empty", lists nothing.
            if (path.size() == 5) {
                if (id.equals(ROOT)) for (String name : NAMES) cursor.addRow(new Object[]{ROOT + "/" + name});
                return cursor;
            }
            // A single-document query returns one row that fills each requested column in turn.
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // The id column gets the id and the flags column gets the flags value. Any other
                // column gets a MIME type: image/jpeg if the id contains a dot, otherwise the
                // directory type. So b.mp4 is typed image/jpeg too.
                row[i] = projection[i].equals(DocumentsContract.Document.COLUMN_DOCUMENT_ID) ? id
                        : projection[i].equals(DocumentsContract.Document.COLUMN_FLAGS) ? (id.equals(READ_ONLY) ? 0 : 14)
                        : id.contains(".") ? "image/jpeg" : DocumentsContract.Document.MIME_TYPE_DIR;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Takes the last part of the document id, so "primary:Statuses/a.jpg" gives "a.jpg".
            String name = new File(uri.getLastPathSegment()).getName();
            // Names outside NAMES (such as gone.jpg) and the name held in gone fail with
            // FileNotFoundException, which is how the tests make a save fail.
            if (!Arrays.asList(NAMES).contains(name) || name.equals(gone)) throw new FileNotFoundException();
            try {
                // The returned content is the document id's bytes written to a fresh temp file, so
                // every open gives a readable, non-empty file.
                File file = File.createTempFile("doc", null);
                Files.write(file.toPath(), uri.getLastPathSegment().getBytes());
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The folder where saved copies are expected. It is rebuilt before each test from the app's
     * files directory.
     */
    File saved;

    @Before
    public void device() {
        // Stores the ads-off app details the screens read, registers a primary storage volume for
        // the folder picker and installs the documents provider.
        TestHost.storeAppDetail(TestHost.ADS_OFF);
        TestHost.addPrimaryStorage();
        Robolectric.setupContentProvider(Documents.class, AUTHORITY);
        saved = new File(TestHost.context().getFilesDir(), "StatusSave");
        // gone is static, so it is cleared so that one test's failing name cannot leak into the
        // next.
        gone = null;
    }

    /**
     * measure(0, 0) passes an unspecified spec; the fixed 600 by 2000 layout then makes the list
     * bind its rows, so that getChildAt returns views to click.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        return list;
    }

    @Test
    public void hubAsksForTheStatusesFolderThenOpensTheStatusSaver() {
        ActivityController<GbWhatupActivity> controller = Robolectric.buildActivity(GbWhatupActivity.class).setup();
        GbWhatupActivity hub = controller.get();
        hub.findViewById(R.id.img_status_saver).performClick();
        Intent picker = shadowOf(hub).getNextStartedActivityForResult().intent;
        // The picker starts in WhatsApp's statuses folder, checked through the end of the
        // URL-encoded initial URI.
        assertTrue(picker.<Uri>getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString()
                .endsWith("%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));

        // The screen is rotated while the picker is open; the pick reaches the new screen.
        hub = controller.recreate().get();
        // The result is delivered to the recreated activity, so it must handle the grant without
        // state from the instance that opened the picker.
        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TREE));
        // The tree grant is persisted with both read and write permission. After that, the same
        // button opens the saver directly instead of the picker.
        UriPermission grant = hub.getContentResolver().getPersistedUriPermissions().get(0);
        assertTrue(grant.isReadPermission() && grant.isWritePermission());
        hub.findViewById(R.id.img_status_saver).performClick();
        MenuTest.assertOpens(StatusSaverActivity.class, shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void statusesAreListedSavedAndPreviewedThenShownAsDownloads() throws Exception {
        StatusSaverActivity saver = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        // Tab 0 of the pager is the statuses list.
        ImageFragment statuses = (ImageFragment) saver.pagerAdapter.getItem(0);
        // Without a grant the statuses tab opens its own folder picker; the pick is kept.
        Intent picker = shadowOf(saver).getNextStartedActivityForResult().intent;
        shadowOf(saver).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TREE));
        // The granted tree is kept in the "demo3" preferences under "url". The later test clears
        // that file so that the picker opens again.
        assertEquals(TREE.toString(), TestHost.context().getSharedPreferences("demo3", 0).getString("url", ""));
        RecyclerView list = laidOut(statuses.recyclerView);
        // The first entry (.nomedia) is dropped: a.jpg and b.mp4 remain.
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is b.mp4, and it shows the play icon.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.video_play).getVisibility());

        // Saving a.jpg copies it into saved, shows the toast and hides that row's save button.
        list.getChildAt(0).findViewById(R.id.img_save).performClick();
        assertEquals("saved successfully.", ShadowToast.getTextOfLatestToast());
        File copy = saved.listFiles()[0];
        assertTrue(copy.getName().endsWith("a.jpg"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_save).getVisibility());
        // From here on b.mp4 fails to open, so its save adds no file and its save button stays
        // visible.
        gone = "b.mp4";
        list.getChildAt(1).findViewById(R.id.img_save).performClick();
        assertEquals(1, saved.listFiles().length);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.img_save).getVisibility());

        // Tapping a status opens the preview with the document path and isitfromanother set to
        // true.
        list.getChildAt(0).performClick();
        Intent preview = shadowOf(saver).getNextStartedActivity();
        assertTrue(preview.getStringExtra("path").endsWith("a.jpg"));
        assertTrue(preview.getBooleanExtra("isitfromanother", false));

        saver.viewPager.setCurrentItem(1);
        DownloadFragment downloads = (DownloadFragment) saver.pagerAdapter.getItem(1);
        // The downloads tab fills its adapter later, so the wait lasts until the list shows that
        // adapter.
        TestHost.idleUntil(() -> downloads.adapter != null && downloads.recyclerView.getAdapter() == downloads.adapter);
        laidOut(downloads.recyclerView).getChildAt(0).performClick();
        preview = shadowOf(saver).getNextStartedActivity();
        // A download opens the preview with the file's absolute path and its name under "tital".
        assertEquals(copy.getAbsolutePath(), preview.getStringExtra("path"));
        assertEquals(copy.getName(), preview.getStringExtra("tital"));

        // The copy is deleted and the tab scans again: the shown rows stay as they are until the
        // main thread takes the scan's result, then the message shows and no row is left.
        Thread.sleep(200);
        // Lets any scan started by opening the tab finish and post first, so that the adapter
        // captured next is the one showing the copy.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter<?> shown = downloads.recyclerView.getAdapter();
        assertTrue(copy.delete());
        downloads.loadSavedFiles();
        // savedFiles is static, and the scan empties it off the main thread. This waits (up to 10
        // s of wall time) for that without idling the looper, so the shown adapter is still
        // unchanged when checked.
        for (long end = System.currentTimeMillis() + 10000; !DownloadFragment.savedFiles.isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(10);
        assertEquals(1, shown.getItemCount());
        TestHost.idleUntil(() -> downloads.messageText.getVisibility() == View.VISIBLE);
        assertEquals(0, laidOut(downloads.recyclerView).getChildCount());
    }

    @Test
    public void aPickedFolderThatIsEmptyOrReadOnlyShowsTheMessage() {
        // Runs the picker flow once for a folder with no children and once for the folder whose
        // flags are 0.
        for (String root : new String[]{"primary:Empty", READ_ONLY}) {
            // Clears the stored grant so that each new saver opens its picker again.
            TestHost.context().getSharedPreferences("demo3", 0).edit().clear().commit();
            StatusSaverActivity saver = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
            ImageFragment statuses = (ImageFragment) saver.pagerAdapter.getItem(0);
            Intent picker = shadowOf(saver).getNextStartedActivityForResult().intent;
            Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, root);
            shadowOf(saver).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
            assertEquals(tree.toString(), TestHost.context().getSharedPreferences("demo3", 0).getString("url", ""));
            // Both folders end with the statuses tab showing its message.
            assertEquals(View.VISIBLE, statuses.messageText.getVisibility());
        }
    }

    @Test
    public void previewSavesAStatusAndDeletesOrSharesADownload() throws Exception {
        // A status document inside the granted tree, opened as if it came from the statuses list.
        Uri status = DocumentsContract.buildDocumentUriUsingTree(TREE, ROOT + "/a.jpg");
        Intent intent = new Intent(TestHost.context(), PreviewActivity.class)
                .putExtra("path", status.toString()).putExtra("isitfromanother", true);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // With isitfromanother set, the preview hides delete, labels the share button "Save" and
        // hides the video card for a.jpg.
        assertEquals(View.GONE, preview.findViewById(R.id.img_delete_pre).getVisibility());
        assertEquals("Save", ((TextView) preview.findViewById(R.id.txt_share_pre)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.card_video).getVisibility());
        // Here the button saves: one copy appears in saved, and the button hides.
        preview.findViewById(R.id.img_share_pre).performClick();
        assertEquals(1, saved.listFiles().length);
        assertEquals(View.GONE, preview.findViewById(R.id.img_share_pre).getVisibility());
        // A status that is gone by the time it is saved leaves the save button in place.
        status = DocumentsContract.buildDocumentUriUsingTree(TREE, ROOT + "/gone.jpg");
        intent.putExtra("path", status.toString());
        // The intent from above is reused with only its path changed, so isitfromanother is still
        // true.
        preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.img_share_pre).performClick();
        assertEquals(1, saved.listFiles().length);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.img_share_pre).getVisibility());

        // An empty local file in the downloads folder. Its .mp4 name makes the preview show the
        // video card.
        File video = new File(saved, "c.mp4");
        new FileOutputStream(video).close();
        intent = new Intent(TestHost.context(), PreviewActivity.class).putExtra("path", video.getAbsolutePath());
        preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.card_video).getVisibility());
        preview.findViewById(R.id.img_share_pre).performClick();
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file://" + video.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.img_delete_pre).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Declining the confirm dialog keeps the file.
        confirm.findViewById(R.id.txtNo).performClick();
        assertTrue(video.exists());
        // Lists stored under "courses" do not stop the delete.
        for (String name : new String[]{"shared_preferences", "sharedpreferences"}) {
            preview.getSharedPreferences(name, 0).edit().putString("courses", "[{}]").commit();
        }
        preview.findViewById(R.id.img_delete_pre).performClick();
        // Confirming deletes the file and finishes the preview.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        assertFalse(video.exists());
        assertTrue(preview.isFinishing());
    }
}
