/*
 * Lists the CVs saved in the app's database, with a native ad area and a back button. Loading and
 * deleting run through LoadCvsTask and DeleteCvTask. Each task is given this whole activity, and
 * the activity's public fields are open to it. This activity never fills cvAdapter or cvItems
 * itself. The list is reloaded on every resume, not only on create.
 */
package com.cv.creator.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.creator.R;
import app.cv.saved.SavedCvAdapter;
import app.billing.AdManager;
import app.model.saved.CvRecord;
import app.cv.ui.DeleteCvTask;
import app.cv.ui.LoadCvsTask;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class ShowCvFromDatabase extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView cvRecyclerView;
    public SavedCvAdapter cvAdapter;
    public Context context;
    /**
     * Starts as an empty list, so it is never null before the load task runs.
     */
    public List<CvRecord> cvItems = new ArrayList<>();
    public ImageButton backButton;
    public AdManager adManager;
    public TemplateView nativeAdView;
    public ConstraintLayout nativeAdLayout;
    public ShimmerFrameLayout shimmerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cv_from_database);
        // The ad manager is built before the views are looked up, though this activity never
        // starts an ad load itself.
        adManager = new AdManager(this);
        nativeAdLayout = findViewById(R.id.dashboardNativeLayout);
        shimmerLayout = findViewById(R.id.shimmer);
        nativeAdView = findViewById(R.id.cvCollectionNative);
        cvRecyclerView = findViewById(R.id.db_cvs_list);
        backButton = findViewById(R.id.action_bar_back);
        TextView toolbar = findViewById(R.id.toolBar);
        toolbar.setText("Cv Collection");
        backButton.setOnClickListener(this);
        // Only the layout manager is set here; the RecyclerView has no adapter until another
        // component sets one.
        cvRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        context = this;

    }

    /**
     * Runs the delete for a single record through DeleteCvTask; this method does no reload of its
     * own.
     */
    public void deleteCv(CvRecord selectedCvRecord) {
        DeleteCvTask deleteCvTask = new DeleteCvTask(this, selectedCvRecord);
        deleteCvTask.execute();


    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this one call covers both the first load and
        // any refresh when the user comes back.
        LoadCvsTask loadCvsTask = new LoadCvsTask(this);
        loadCvsTask.execute();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

}
