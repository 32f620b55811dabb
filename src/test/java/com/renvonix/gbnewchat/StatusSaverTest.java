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
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    static final Uri TREE = DocumentsContract.buildTreeDocumentUri(AUTHORITY, ROOT);
    static final String[] NAMES = {".nomedia", "a.jpg", "b.mp4"};

    /** The device's shared storage: one statuses folder holding NAMES. */
    public static class Documents extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            MatrixCursor cursor = new MatrixCursor(projection);
            if (path.size() == 5) {
                for (String name : NAMES) cursor.addRow(new Object[]{ROOT + "/" + name});
                return cursor;
            }
            String id = path.get(3);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(DocumentsContract.Document.COLUMN_DOCUMENT_ID) ? id
                        : projection[i].equals(DocumentsContract.Document.COLUMN_FLAGS) ? 14
                        : id.equals(ROOT) ? DocumentsContract.Document.MIME_TYPE_DIR : "image/jpeg";
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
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

    File saved;

    @Before
    public void device() {
        TestHost.storeAppDetail(TestHost.ADS_OFF);
        TestHost.addPrimaryStorage();
        Robolectric.setupContentProvider(Documents.class, AUTHORITY);
        saved = new File(TestHost.context().getFilesDir(), "StatusSave");
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        return list;
    }

    @Test
    public void hubAsksForTheStatusesFolderThenOpensTheStatusSaver() {
        GbWhatupActivity hub = Robolectric.buildActivity(GbWhatupActivity.class).setup().get();
        hub.findViewById(R.id.img_status_saver).performClick();
        Intent picker = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertTrue(picker.<Uri>getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString()
                .endsWith("%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));

        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TREE));
        UriPermission grant = hub.getContentResolver().getPersistedUriPermissions().get(0);
        assertTrue(grant.isReadPermission() && grant.isWritePermission());
        hub.findViewById(R.id.img_status_saver).performClick();
        MenuTest.assertOpens(StatusSaverActivity.class, shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void statusesAreListedSavedAndPreviewedThenShownAsDownloads() throws Exception {
        StatusSaverActivity saver = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        ImageFragment statuses = (ImageFragment) saver.pagerAdapter.getItem(0);
        // Without a grant the statuses tab opens its own folder picker; the pick is kept.
        Intent picker = shadowOf(saver).getNextStartedActivityForResult().intent;
        shadowOf(saver).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TREE));
        assertEquals(TREE.toString(), TestHost.context().getSharedPreferences("demo3", 0).getString("url", ""));
        RecyclerView list = laidOut(statuses.recyclerView);
        // The first entry (.nomedia) is dropped: a.jpg and b.mp4 remain.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.video_play).getVisibility());

        list.getChildAt(0).findViewById(R.id.img_save).performClick();
        assertEquals("saved successfully.", ShadowToast.getTextOfLatestToast());
        File copy = saved.listFiles()[0];
        assertTrue(copy.getName().endsWith("a.jpg"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_save).getVisibility());

        list.getChildAt(0).performClick();
        Intent preview = shadowOf(saver).getNextStartedActivity();
        assertTrue(preview.getStringExtra("path").endsWith("a.jpg"));
        assertTrue(preview.getBooleanExtra("isitfromanother", false));

        saver.viewPager.setCurrentItem(1);
        DownloadFragment downloads = (DownloadFragment) saver.pagerAdapter.getItem(1);
        TestHost.idleUntil(() -> downloads.adapter != null && downloads.recyclerView.getAdapter() == downloads.adapter);
        laidOut(downloads.recyclerView).getChildAt(0).performClick();
        preview = shadowOf(saver).getNextStartedActivity();
        assertEquals(copy.getAbsolutePath(), preview.getStringExtra("path"));
        assertEquals(copy.getName(), preview.getStringExtra("tital"));
    }

    @Test
    public void previewSavesAStatusAndDeletesOrSharesADownload() throws Exception {
        Uri status = DocumentsContract.buildDocumentUriUsingTree(TREE, ROOT + "/a.jpg");
        Intent intent = new Intent(TestHost.context(), PreviewActivity.class)
                .putExtra("path", status.toString()).putExtra("isitfromanother", true);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals(View.GONE, preview.findViewById(R.id.img_delete_pre).getVisibility());
        assertEquals("Save", ((TextView) preview.findViewById(R.id.txt_share_pre)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.card_video).getVisibility());
        preview.findViewById(R.id.img_share_pre).performClick();
        assertEquals(1, saved.listFiles().length);
        assertEquals(View.GONE, preview.findViewById(R.id.img_share_pre).getVisibility());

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
        confirm.findViewById(R.id.txtNo).performClick();
        assertTrue(video.exists());
        preview.findViewById(R.id.img_delete_pre).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        assertFalse(video.exists());
        assertTrue(preview.isFinishing());
    }
}
