/*
 * Lists PDFs from the public Documents/CvCreatorPdf folder, newest first. Each row can be opened
 * in ShowSelectedPdf or shared through the FileProvider. The list is only loaded once both read
 * and write storage permissions are granted. Otherwise a permission panel is shown, and its Allow
 * button requests both permissions with code 333. A granted result then reloads the list. pdfPaths
 * is the single list shared by the adapter, openPdf and sharePdf. Positions passed in therefore
 * index the reversed, newest-first order. The native ad loads only when at least one file is
 * listed.
 */
package com.cv.creator.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.creator.R;
import app.adapters.PdfListAdapter;
import app.billing.AdManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class ViewSavedPdfs extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView pdfList;
    public PdfListAdapter pdfAdapter;
    /**
     * The adapter is built around this list. The list is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing current data.
     */
    public ArrayList<String> pdfPaths = new ArrayList<>();
    public ImageButton backButton;
    public AdManager adManager;
    public TemplateView nativeAdView;
    public ShimmerFrameLayout shimmerLayout;
    public File[] savedFiles;
    public ConstraintLayout contentLayout;
    public ConstraintLayout permissionLayout;
    public Button allowButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_save_images);
        adManager = new AdManager(this);
        contentLayout = findViewById(R.id.dashboardNativeLayout);
        permissionLayout = findViewById(R.id.permission);
        allowButton = findViewById(R.id.allow_btn);
        shimmerLayout = findViewById(R.id.shimmer);
        nativeAdView = findViewById(R.id.cvSavedNative);
        backButton = findViewById(R.id.action_bar_back);
        backButton.setOnClickListener(this);
        allowButton.setOnClickListener(this);
        TextView toolbar = findViewById(R.id.toolBar);
        toolbar.setText(R.string.cv_pdf);
        pdfList = findViewById(R.id.pdfList);
        // Rows are added through notifyDataSetChanged, which does not resize the RecyclerView
        // itself.
        pdfList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pdfList.setLayoutManager(layoutManager);
        pdfAdapter = new PdfListAdapter(pdfPaths, this);
        pdfList.setAdapter(pdfAdapter);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Both permissions must be granted to load files; if either is missing, only the
        // permission panel is shown.
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            permissionLayout.setVisibility(View.GONE);
            loadSavedPdfs();
        }else {
            permissionLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Hides the whole content area, ad included, which is used when no file is found.
     */
    public void hideContent(){
        contentLayout.setVisibility(View.GONE);
    }

    public final void loadSavedPdfs() {
        try {
            File pdfDir =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "CvCreatorPdf");
            // pdfPaths is only cleared when the folder exists. If the folder is missing, the list
            // keeps whatever it held before, which is empty on the first load.
            if (pdfDir.isDirectory()) {
                pdfPaths.clear();
                // listFiles returns every entry in the folder, and it returns null when the folder
                // cannot be read, which skips the loop.
                savedFiles = pdfDir.listFiles();
                if (savedFiles != null) {
                    // Oldest first; reversed below so the newest file is on top
                    Arrays.sort(savedFiles, new Comparator<File>() {
                        public int compare(File o1, File o2) {
                            return Long.compare(o1.lastModified(), o2.lastModified());
                        }
                    });
                    // Entries are added in ascending time order.
                    for (File file : savedFiles) {
                        pdfPaths.add(file.getAbsolutePath());
                    }
                }
            }
            if (!pdfPaths.isEmpty()) {
                // Reversing the ascending order puts the newest file first. For files modified at
                // times 100, 300 and 200, the sort gives 100, 200, 300 and the reverse gives 300,
                // 200, 100.
                Collections.reverse(pdfPaths);
                pdfAdapter.notifyDataSetChanged();
                contentLayout.setVisibility(View.VISIBLE);
                adManager.loadNativeAd(nativeAdView, shimmerLayout, getString(R.string.native_ad_id));
            } else {
                hideContent();
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.allow_btn:

                // The order write then read matters, because onRequestPermissionsResult reads
                // grantResults[0] as write and grantResults[1] as read.
                ActivityCompat.requestPermissions(ViewSavedPdfs.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 333);

                break;
        }
    }

    public void sharePdf(int position){
        File file = new File(pdfPaths.get(position));
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.cv.creator.provider", file);
        Log.i("** path",uri.toString());
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI without storage permission of
        // its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share Your File"));
    }
    public void openPdf(int position){
        Intent intent = new Intent(this, ShowSelectedPdf.class);
        // ShowSelectedPdf reads this absolute path back from the "path" extra.
        intent.putExtra("path", pdfPaths.get(position));
        startActivity(intent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check guards both index reads. A cancelled request can return an empty array,
        // and then nothing happens.
        if (requestCode == 333 && grantResults.length > 1) {
            boolean write = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean read = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (write && read){
                permissionLayout.setVisibility(View.GONE);
                loadSavedPdfs();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On API 30 and up, the list loads only if all-files access is now granted. On older
        // versions this result is ignored.
        if (requestCode == 2000) {
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                if (Environment.isExternalStorageManager()) {
                    permissionLayout.setVisibility(View.GONE);
                    loadSavedPdfs();
                }
            }
        }
    }

}
