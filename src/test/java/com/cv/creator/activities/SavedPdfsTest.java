/*
 * Robolectric tests for the screen that lists PDFs saved in the CvCreatorPdf subfolder of the
 * public Documents folder. Helpers write real PDFs with iText and set their modification times,
 * grant both storage permissions on the shadow application, and reach row views of the
 * RecyclerView by adapter position. Each test writes its files before starting ViewSavedPdfs
 * through Screens.start, so the screen finds them when it loads. The tests cover newest-first
 * ordering, opening a row, sharing through the FileProvider, the delete confirmation, the
 * permission panel, and a missing or empty folder. ShowSelectedPdfTest reuses writePdf, so both
 * test classes depend on the folder chosen here.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavedPdfsTest {

    /**
     * Short aliases keep the permission and grant-result arrays readable. The WRITE-then-READ
     * order is the order the permission test expects the screen to request them in, which
     * assertArrayEquals checks exactly.
     */
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    static final int DENIED = PackageManager.PERMISSION_DENIED;

    /** The folder ViewSavedPdfs lists (where ShowCv and TestActivity2 save). */
    static File pdfFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "CvCreatorPdf");
    }

    /** Writes a PDF of {@code pages} pages with iText into the PDF folder. */
    static File writePdf(String name, int pages, long modified) throws Exception {
        File file = new File(pdfFolder(), name);
        // The folder may not exist yet in a fresh sandbox. The boolean result is ignored because
        // mkdirs returns false when the folder is already there.
        file.getParentFile().mkdirs();
        Document document = new Document();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Binding the writer to the document before open() makes the content added below go to
            // the file stream.
            PdfWriter.getInstance(document, out);
            document.open();
            for (int i = 1; i <= pages; i++) {
                // The file is expected to hold exactly pages pages; ShowSelectedPdfTest relies on
                // this when it checks that three.pdf reports 3.
                document.newPage();
                document.add(new Paragraph("Page " + i));
            }
            // The document is closed inside the try so the PDF is finished before the stream
            // closes.
            document.close();
        }
        // This is set after writing, because writing would reset the time. Only the relative order
        // matters: 100_000 < 200_000 < 300_000 gives oldest, middle, newest.
        file.setLastModified(modified);
        return file;
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE, READ);
    }

    static TextView rowText(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // these helpers only suit the short lists used here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pathText);
    }

    static View rowButton(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsSavedPdfsNewestFirstAndOpensOne() throws Exception {
        grantStorage();
        // The files are written in an order (middle, oldest, newest) that matches neither name
        // order nor the expected display order, so the assertions can only pass if the screen
        // sorts by modification time.
        File middle = writePdf("middle.pdf", 1, 200_000);
        writePdf("oldest.pdf", 1, 100_000);
        writePdf("newest.pdf", 1, 300_000);

        ViewSavedPdfs screen = Screens.start(ViewSavedPdfs.class);
        assertEquals(View.GONE, screen.findViewById(R.id.permission).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dashboardNativeLayout).getVisibility());
        RecyclerView list = screen.findViewById(R.id.pdfList);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("newest.pdf", rowText(list, 0).getText().toString());
        assertEquals("middle.pdf", rowText(list, 1).getText().toString());
        assertEquals("oldest.pdf", rowText(list, 2).getText().toString());

        // Position 1 must open middle.pdf, which shows that taps map to the sorted list and not to
        // the write order.
        rowButton(list, 1, R.id.viewPdf).performClick();
        Intent open = Screens.nextStarted(screen, ShowSelectedPdf.class);
        assertEquals(middle.getAbsolutePath(), open.getStringExtra("path"));
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        grantStorage();
        Screens.forgetFileProviderRoots();
        // As on a device, Documents lies in the external storage (the provider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(pdfFolder().getParentFile().getParentFile().toPath());
        // The file is written after the storage root moves, so it lies under the root that the
        // provider's path is expected to cover.
        File file = writePdf("cv.pdf", 1, 100_000);
        ViewSavedPdfs screen = Screens.start(ViewSavedPdfs.class);
        RecyclerView list = screen.findViewById(R.id.pdfList);

        rowButton(list, 0, R.id.sharePdf).performClick();
        // The share arrives wrapped in a chooser, and the actual ACTION_SEND intent sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        // This is a bit test because other flags may also be set.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.cv.creator.provider", uri.getAuthority());
        // Only the path suffix is checked, since the prefix depends on the provider's path name
        // and the sandbox directory.
        assertTrue(uri.getPath().endsWith("/Documents/CvCreatorPdf/cv.pdf"));
        assertTrue(file.exists());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsRow() throws Exception {
        grantStorage();
        File older = writePdf("older.pdf", 1, 100_000);
        File newer = writePdf("newer.pdf", 1, 200_000);
        ViewSavedPdfs screen = Screens.start(ViewSavedPdfs.class);
        RecyclerView list = screen.findViewById(R.id.pdfList);

        // "No" keeps everything.
        rowButton(list, 0, R.id.deletePdf).performClick();
        // getLatestDialog returns the confirmation dialog just opened; the cast to AlertDialog
        // gives access to its buttons.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets work posted by the button handler run before the assertions.
        Screens.idle();
        assertTrue(newer.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        // "Yes" deletes the file and its row.
        rowButton(list, 0, R.id.deletePdf).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // After the newest file is removed, the older file moves up to position 0.
        assertEquals("older.pdf", rowText(list, 0).getText().toString());

        // Deleting the last one hides the content panel.
        rowButton(list, 0, R.id.deletePdf).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(older.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.dashboardNativeLayout).getVisibility());
    }

    @Test
    public void withoutPermissionThePanelAsksForBothThenLoadsOnGrant() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE, READ);
        // The file exists, so an empty list below shows the screen does not load without
        // permission.
        writePdf("cv.pdf", 1, 100_000);
        ViewSavedPdfs screen = Screens.start(ViewSavedPdfs.class);
        RecyclerView list = screen.findViewById(R.id.pdfList);
        View panel = screen.findViewById(R.id.permission);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        screen.findViewById(R.id.allow_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE, READ}, request.requestedPermissions);

        // A denial, or a single result, leaves the panel up (one result must not be read as two).
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{GRANTED, DENIED});
        // A result array with one entry, even a granted one, must not count as both permissions
        // being granted.
        screen.onRequestPermissionsResult(request.requestCode, new String[]{WRITE}, new int[]{GRANTED});
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        // The shadow permissions are granted before the grant is reported, so a screen that
        // re-checks permission while loading sees them as granted.
        grantStorage();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{GRANTED, GRANTED});
        // Idling lets the reload posted by the grant finish before the panel and list are checked.
        Screens.idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("cv.pdf", rowText(list, 0).getText().toString());
    }

    @Test
    public void missingOrEmptyFolderHidesTheContent() {
        grantStorage();
        // No file is written, so the folder is absent; the assertFalse below confirms that.
        ViewSavedPdfs missing = Screens.start(ViewSavedPdfs.class);
        assertFalse(pdfFolder().exists());
        assertEquals(View.GONE, missing.findViewById(R.id.dashboardNativeLayout).getVisibility());

        // mkdirs returning true proves the folder was absent and is now created, but empty.
        assertTrue(pdfFolder().mkdirs());
        ViewSavedPdfs empty = Screens.start(ViewSavedPdfs.class);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.pdfList)).getAdapter().getItemCount());
        assertEquals(View.GONE, empty.findViewById(R.id.dashboardNativeLayout).getVisibility());
    }
}
