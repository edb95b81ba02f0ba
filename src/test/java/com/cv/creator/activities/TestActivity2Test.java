/*
 * Starts TestActivity2 and checks that it shows its sample name and designation, with every sample
 * row laid out: 20 skills, 5 education entries and 5 work entries. A click on btn1 must then
 * create new16.pdf in the folder that SavedPdfsTest.pdfFolder names. iText's PdfReader confirms
 * that the file holds one page.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TestActivity2Test {

    @Test
    public void showsTemplate5AndRendersItIntoNew16Pdf() throws Exception {
        TestActivity2 screen = Screens.start(TestActivity2.class);
        assertEquals("Alex Morgan", ((TextView) screen.findViewById(R.id.nameTV)).getText().toString());
        assertEquals("Android Developer", ((TextView) screen.findViewById(R.id.designationTV)).getText().toString());
        // The non-scrolling lists lay out every sample row, so the whole page is rendered.
        assertEquals(20, ((RecyclerView) screen.findViewById(R.id.skillRecyclerview)).getChildCount());
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.educationRecyclerview)).getChildCount());
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.workExperinceRecyclerview)).getChildCount());

        File pdf = new File(SavedPdfsTest.pdfFolder(), "new16.pdf");
        // The file must be absent first, so its existence afterwards comes from this click.
        assertFalse(pdf.exists());
        screen.findViewById(R.id.btn1).performClick();
        // Runs posted work so the PDF is written before the file is checked.
        Screens.idle();
        assertTrue(pdf.exists());
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        // One page: the whole laid-out screen goes onto a single PDF page.
        assertEquals(1, reader.getNumberOfPages());
        reader.close();
    }
}
