/*
 * Renders the cv_template_5 layout, filled with fixed sample text, into a PDF. The text fields get
 * fixed strings in onCreate. The skill list gets a SkillsAdapter, and the education and work lists
 * each get an EducationAdapter. An AbstractViewRenderer wraps the page layout. Tapping btn1 runs
 * generatePdf, which hands that renderer to a PdfDocument that writes "new16" into
 * Documents/CvCreatorPdf, the folder ViewSavedPdfs lists. TestActivityListener gets the result
 * callbacks.
 */
package com.cv.creator.activities;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cv.creator.R;
import app.cv.sections.EducationAdapter;
import app.cv.sections.SkillsAdapter;
import app.cv.ui.TestActivityListener;
import com.cv.creator.utils.NonScrollRecyclerView;
import com.hendrix.pdfmyxml.PdfDocument;
import com.hendrix.pdfmyxml.viewRenderer.AbstractViewRenderer;

import java.io.File;

public class TestActivity2 extends AppCompatActivity {

    public AbstractViewRenderer pdfRenderer;
    public ConstraintLayout pageLayout;

    /**
     * Runs from a button click, after layout, so pageLayout already has a measured height. Called
     * during onCreate, getHeight would return 0.
     */
    public void generatePdf(View view) {
        PdfDocument pdfDocument = new PdfDocument(this);

        Log.e("TAG", "page height: " + pageLayout.getHeight());

        File documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // The folder path is built by string concatenation and is passed to setSaveDirectory
        // below.
        File dir = new File(documentsDir + "/CvCreatorPdf/");

        // The render width is fixed at 1800 pixels, but the height follows the laid-out page. A
        // taller template therefore gives a taller render instead of being cut off.
        pdfDocument.setRenderWidth(1800);
        pdfDocument.setRenderHeight(pageLayout.getHeight());
        pdfDocument.setOrientation(PdfDocument.A4_MODE.PORTRAIT);
        pdfDocument.addPage(pdfRenderer);
        pdfDocument.setSaveDirectory(dir);
        // The page view is inflated on the main thread, as Android views must be.
        pdfDocument.setInflateOnMainThread(true);
        pdfDocument.setListener(new TestActivityListener(this));
        pdfDocument.setProgressTitle(R.string.app_name);
        pdfDocument.setFileName("new16");
        // The document is built from this activity's context; success or failure goes to the
        // TestActivityListener set above.
        pdfDocument.createPdf(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cv_template_5);

        pageLayout = findViewById(R.id.page);

        TextView nameTV = findViewById(R.id.nameTV);
        TextView name2TV = findViewById(R.id.name2TV);
        TextView designationTV = findViewById(R.id.designationTV);
        TextView designation2TV = findViewById(R.id.designation2TV);
        TextView languagesTV = findViewById(R.id.languagesTV);
        TextView phoneTv = findViewById(R.id.phoneTv);
        TextView emailTv = findViewById(R.id.emailTv);
        TextView addressTv = findViewById(R.id.addressTv);
        TextView aboutTv = findViewById(R.id.aboutTv);

        NonScrollRecyclerView skillRecyclerview = findViewById(R.id.skillRecyclerview);
        NonScrollRecyclerView educationRecyclerview = findViewById(R.id.educationRecyclerview);
        NonScrollRecyclerView workExperinceRecyclerview = findViewById(R.id.workExperinceRecyclerview);

        nameTV.setText("Alex Morgan");
        name2TV.setText("Alex Morgan");
        designationTV.setText("Android Developer");
        designation2TV.setText("Android Developer");
        languagesTV.setText("English");
        phoneTv.setText("555-0100");
        emailTv.setText("alex.morgan@mail.example");
        addressTv.setText("12 Sample Street, Springfield");
        aboutTv.setText("About Us");

        skillRecyclerview.setAdapter(new SkillsAdapter());
        educationRecyclerview.setAdapter(new EducationAdapter());
        // The work experience list uses the same adapter class as the education list.
        workExperinceRecyclerview.setAdapter(new EducationAdapter());

        // initView is empty, so the renderer draws pageLayout exactly as onCreate filled it.
        pdfRenderer = new AbstractViewRenderer(this, pageLayout) {
            @Override
            protected void initView(View view) {
            }
        };

        Button button = findViewById(R.id.btn1);
        button.setOnClickListener(this::generatePdf);

    }

}
