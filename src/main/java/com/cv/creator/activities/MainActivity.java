/*
 * Hosts the CV editor: a pager fed by IntroPagerAdapter is linked to a tab strip, and each tab
 * gets a fixed icon. The first icon is tinted differently from the grey rest, and MainTabListener
 * is attached for later selections. A native ad loads in the layout, and a static progress dialog
 * labelled Saving is prepared for other code to show. Two static helpers serve the sections: one
 * blocks a view for 1.5 seconds, the other hides the soft keyboard.
 */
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

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TemplateView nativeAdView;
    public ShimmerFrameLayout shimmerLayout;
    public IntroPagerAdapter adapter;
    /**
     * Static, so the dialog can be reached without an activity reference; each onCreate replaces
     * it with one bound to the newest editor.
     */
    public static ProgressDialog loadingDialog;
    /**
     * Icons in tab order, index i going to tab i; there must be at least as many pages from the
     * adapter as entries here.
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
        // Only the singleton is obtained here; the returned profile is not kept.
        UserProfile.getInstance(this);

        adapter = new IntroPagerAdapter(this, getSupportFragmentManager());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        nativeAdView = findViewById(R.id.native_lay);
        tabLayout = findViewById(R.id.tabs);
        TextView toolbar = findViewById(R.id.toolBar);
        toolbar.setText(R.string.create_cv_title);
        // setupWithViewPager creates one tab per adapter page, so the icon calls below need at
        // least twelve pages; getTabAt returns null past the last tab, and calling on that null
        // would throw.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        tabLayout.getTabAt(4).setIcon(tabIcons[4]);
        tabLayout.getTabAt(5).setIcon(tabIcons[5]);
        tabLayout.getTabAt(6).setIcon(tabIcons[6]);
        tabLayout.getTabAt(7).setIcon(tabIcons[7]);
        tabLayout.getTabAt(8).setIcon(tabIcons[8]);
        tabLayout.getTabAt(9).setIcon(tabIcons[9]);
        tabLayout.getTabAt(10).setIcon(tabIcons[10]);
        tabLayout.getTabAt(11).setIcon(tabIcons[11]);

        // Tab 0 is the page the pager starts on, so it alone gets the highlight tint; every other
        // icon starts with the same grey.
        tabLayout.getTabAt(0).getIcon().setColorFilter(Color.parseColor("#f8484e"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(2).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(3).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(4).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(5).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(6).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(7).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(8).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(9).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(10).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(11).getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);

        // register the tab selection listener once
        MainTabListener tabListener = new MainTabListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);

        ImageButton backBtn = findViewById(R.id.action_bar_back);
        // Back only finishes the editor, returning to whatever started it.
        backBtn.setOnClickListener(view -> finish());

        shimmerLayout = findViewById(R.id.shimmer);
        AdManager adManager = new AdManager(this);
        adManager.loadNativeAd(nativeAdView, shimmerLayout, getString(R.string.native_ad_id));

        // saving dialog
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Saving...");
        // Touches outside do not dismiss it, but back still can, because setCancelable is never
        // turned off.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public static void preventDoubleClick(final View view) {
        // Disables the view at once and re-enables it 1500 ms later from the view's own message
        // queue, so taps in between are ignored.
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
        // With nothing focused, a new unattached View stands in so that getWindowToken is never
        // called on null.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
