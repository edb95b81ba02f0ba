/*
 * Tests the PDF viewer screen and the scroll listeners of its animation manager. open() redirects
 * Robolectric's paused AsyncTask executor into pendingLoads, so the document load does not run by
 * itself during setup. finishLoad then runs the single held task and idles the main looper so the
 * result is delivered. The tests wrap the view's load-complete listener to capture the page count,
 * and check that a broken or missing file leaves the view in its DEFAULT state with no document.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Intent;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.pdf.AnimationManager;
import app.pdf.listener.LoadCompleteListener;

@RunWith(RobolectricTestRunner.class)
public class ShowSelectedPdfTest {

    /** The held PDF loads: open() starts the screen as ViewSavedPdfs.openPdf does; finishLoad runs the load. */
    private final List<Runnable> pendingLoads = new ArrayList<>();

    private ShowSelectedPdf open(File file) {
        // The executor must be overridden before setup, because setup starts the load.
        ShadowPausedAsyncTask.overrideExecutor(pendingLoads::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowSelectedPdf.class)
                .putExtra("path", file.getAbsolutePath());
        return Robolectric.buildActivity(ShowSelectedPdf.class, intent).setup().get();
    }

    /** Runs the held DocumentLoadTask and lets its result post back on the main looper. */
    private void finishLoad() {
        // Requiring exactly one held task catches both a missing load and a duplicate load.
        assertEquals(1, pendingLoads.size());
        pendingLoads.remove(0).run();
        Screens.idle();
    }

    @Test
    public void opensThePdfFromThePathAndReportsItsPageCount() throws Exception {
        File file = SavedPdfsTest.writePdf("three.pdf", 3, 100_000);
        ShowSelectedPdf screen = open(file);
        PDFView view = screen.findViewById(R.id.pdfView_id);
        // The screen's own listener is kept and chained, so both the test and the app receive the
        // page count.
        LoadCompleteListener appListener = view.callbacks.loadCompleteListener;
        assertNotNull("ShowSelectedPdf set no onLoad listener", appListener);
        int[] heard = {-1};
        view.callbacks.loadCompleteListener = pages -> {
            heard[0] = pages;
            appListener.onLoadComplete(pages);
        };

        finishLoad();
        assertEquals(3, heard[0]);
        assertEquals(PDFView.State.LOADED, view.state);
        // This matches the three pages written by writePdf.
        assertEquals(3, view.pdfFile.pageCount);

        screen.findViewById(R.id.action_bar_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBrokenOrMissingFileLoadsNothingAndTheScreenStays() throws Exception {
        // The file contains non-PDF bytes and sits in the cache directory, outside the saved-PDF
        // folder.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.pdf");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a pdf".getBytes());
        }
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.pdf");
        for (File file : new File[]{broken, missing}) {
            ShowSelectedPdf screen = open(file);
            PDFView view = screen.findViewById(R.id.pdfView_id);
            int[] heard = {-1};
            view.callbacks.loadCompleteListener = pages -> heard[0] = pages;

            finishLoad();
            // A value still at -1 means the listener was never called.
            assertEquals(file.getName(), -1, heard[0]);
            assertNull(view.pdfFile);
            assertEquals(PDFView.State.DEFAULT, view.state);
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void scrollAnimationsMoveTheDocumentAlongTheirOwnAxis() {
        PDFView view = new PDFView(RuntimeEnvironment.getApplication(), null);
        AnimationManager animations = new AnimationManager(view);
        // The view starts at offsets (10, 20), so each assertion below can show which axis
        // changed.
        view.moveTo(10f, 20f, false);

        animations.new HorizontalScrollListener().onAnimationUpdate(frame(70f));
        assertEquals(70f, view.getCurrentXOffset(), 0f);
        assertEquals(20f, view.getCurrentYOffset(), 0f);

        animations.new VerticalScrollListener().onAnimationUpdate(frame(90f));
        assertEquals(70f, view.getCurrentXOffset(), 0f);
        assertEquals(90f, view.getCurrentYOffset(), 0f);
    }

    /** An animation frame that delivers the given offset. */
    private static ValueAnimator frame(float offset) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, offset);
        // A fraction of 1 sets the animated value to the end value, so the listener reads exactly
        // offset.
        animator.setCurrentFraction(1f);
        return animator;
    }
}
