package com.cv.creator.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.billing.AdManager;
import app.cv.ui.MainTabListener;
import app.prefs.UserProfile;
import app.ui.intro.IntroPagerAdapter;

import com.cv.creator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.tabs.TabLayout;

import d.b.k.j_2;

/**
 * CV editor. Twelve pager pages with tab icons, a native ad, and a shared saving dialog.
 */
public class MainActivity extends j_2 {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TemplateView nativeAdView;
    public ShimmerFrameLayout shimmerLayout;
    public IntroPagerAdapter adapter;
    /**
     * Static and replaced on each onCreate, so it always belongs to the most recent MainActivity.
     */
    public static ProgressDialog savingDialog;
    /**
     * Entry i is applied at position i below, so this order must match the pager's page order.
     */
    public int[] tabIcons = {
        R.drawable.ic_intro,
        R.drawable.ic_contact,
        R.drawable.ic_summery,
        R.drawable.ic_skills,
        R.drawable.ic_education,
        R.drawable.ic_work,
        R.drawable.ic_portfolio,
        R.drawable.ic_refernce_b,
        R.drawable.ic_certificate_b,
        R.drawable.ic_award_b,
        R.drawable.ic_activities,
        R.drawable.ic_finish,
    };

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UserProfile.getInstance(this);

        adapter = new IntroPagerAdapter(this, B());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        nativeAdView = findViewById(R.id.native_lay);
        tabLayout = findViewById(R.id.tabs);
        TextView tollBar = findViewById(R.id.toolBar);
        tollBar.setText(R.string.create_cv_title);
        // Must follow setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.g(0).a(tabIcons[0]);
        tabLayout.g(1).a(tabIcons[1]);
        tabLayout.g(2).a(tabIcons[2]);
        tabLayout.g(3).a(tabIcons[3]);
        tabLayout.g(4).a(tabIcons[4]);
        tabLayout.g(5).a(tabIcons[5]);
        tabLayout.g(6).a(tabIcons[6]);
        tabLayout.g(7).a(tabIcons[7]);
        tabLayout.g(8).a(tabIcons[8]);
        tabLayout.g(9).a(tabIcons[9]);
        tabLayout.g(10).a(tabIcons[10]);
        tabLayout.g(11).a(tabIcons[11]);

        // The first tab is tinted as selected and the rest grey, matching the pager's start at
        // page 0.
        tabLayout.g(0).a_5.setColorFilter(Color.parseColor("#f8484e"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(1).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(2).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(3).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(4).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(5).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(6).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(7).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(8).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(9).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(10).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.g(11).a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);

        // register the tab selection listener once
        MainTabListener tabListener = new MainTabListener(this);
        if (!tabLayout.T.contains(tabListener)) {
            tabLayout.T.add(tabListener);
        }

        ImageButton backBtn = findViewById(R.id.action_bar_back);
        backBtn.setOnClickListener(view -> finish());

        shimmerLayout = findViewById(R.id.shimmer);
        AdManager adManager = new AdManager(this);
        adManager.loadNativeAd(nativeAdView, shimmerLayout, getString(R.string.native_ad_id));

        // saving dialog
        savingDialog = new ProgressDialog(this);
        savingDialog.setMessage("Saving...");
        // Only outside touches are blocked; back can still cancel it.
        savingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The same 1500 ms guard used for purchases. The view is re-enabled unconditionally.
     */
    public static void preventDoubleClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1500);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // A substitute view so the call below always has a view to take a window token from.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
