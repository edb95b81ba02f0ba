/*
 * Shows a single PDF file full screen. The absolute path comes in the launching intent's "path"
 * extra, which ViewSavedPdfs.openPdf supplies. The document opens on its first page with no gap
 * between pages, and each page is scaled to the view's width.
 */
package com.cv.creator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.cv.creator.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class ShowSelectedPdf extends AppCompatActivity implements View.OnClickListener {
    public PDFView pdfView;
    public ImageButton backButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_selected_pdf);
        backButton = findViewById(R.id.action_bar_back);
        backButton.setOnClickListener(this);
        pdfView = findViewById(R.id.pdfView_id);
        Intent intent = getIntent();
        // The extra must be present. A null path makes the File constructor throw a
        // NullPointerException before the viewer is set up.
        String path = intent.getStringExtra("path");
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        pdfView.fromUri(uri)
                .defaultPage(0)
                .spacing(0)
                .pageFitPolicy(FitPolicy.WIDTH)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                    }
                })
                .load();

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_bar_back) {
            finish();
        }
    }
}
