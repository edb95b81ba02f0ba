package app.cv.ui;

import com.hendrix.pdfmyxml.PdfDocument;

import java.io.File;

import com.cv.creator.activities.TestActivity2;

/**
 * Holds the activity only. Its two Callback methods do nothing.
 */
public class TestActivityListener implements PdfDocument.Callback {
    public final TestActivity2 activity;

    public TestActivityListener(TestActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(File file) {
    }

    @Override
    public void onError(Exception e) {
    }
}
