package com.cv.creator.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.billing.AdManager;
import app.billing.BillingManager;
import app.ads.internal.AppPrefs;
import app.cv.ui.EnableViewRunnable;
import app.prefs.UserProfile;
import app.settings.Settings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.facebook.ads;
import com.cv.creator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import d.b.k.g_2;
import d.b.k.j_2;
import d.b.o.f_2;
import d.b.p.o0;
import d.i.e.q;
import d.m.d.c0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home screen. Routes the four tiles, the menu button and the purchase button to their screens,
 * paces interstitial ads by counting navigations, and asks for confirmation before leaving. Also
 * receives the rating dialog's callbacks f, v and t.
 */
public class Dashboard extends j_2 implements View.OnClickListener, b.a.a.l.b_2 {
    public LinearLayout createCvButton;
    public LinearLayout collectionsButton;
    public LinearLayout templateButton;
    public LinearLayout pdfButton;
    public ImageView menuButton;
    public TemplateView nativeAdView;
    public UserProfile cvRepository;
    public ShimmerFrameLayout shimmerLayout;
    public LottieAnimationView iapButton;
    /**
     * Static, so each onCreate replaces it with a manager built on the newest Dashboard, and every
     * instance uses whichever was created last.
     */
    public static AdManager adManager;
    public final String logTag = Dashboard.class.getName();
    /**
     * Counts navigations for this instance only and starts again from 0 whenever the activity is
     * recreated.
     */
    public int adClickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ads.get(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        adManager = new AdManager(this);
        // Loaded up front so an interstitial can be ready by the second navigation, the first one
        // maybeShowAd shows.
        adManager.loadInterstitial(this);
        // The reference is not kept, so any effect comes from the constructor alone.
        new BillingManager(this);
        cvRepository = UserProfile.getInstance(getApplicationContext());
        createCvButton = findViewById(R.id.cv_create);
        collectionsButton = findViewById(R.id.cv_collections);
        templateButton = findViewById(R.id.cv_template);
        pdfButton = findViewById(R.id.cv_pdf);
        menuButton = findViewById(R.id.menu_btn);
        nativeAdView = findViewById(R.id.dashboardNative);
        shimmerLayout = findViewById(R.id.shimmer);
        iapButton = findViewById(R.id.pre_btn);
        iapButton.setOnClickListener(this);

        createCvButton.setOnClickListener(this);
        collectionsButton.setOnClickListener(this);
        templateButton.setOnClickListener(this);
        pdfButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        // The pref is read only here, so a purchase made elsewhere hides the button only after
        // this activity is recreated.
        iapButton.setVisibility(AppPrefs.getBoolean("CV_IAP") ? View.GONE : View.VISIBLE );
    }

    /**
     * Returns true for every id, unknown ones included, so no menu item is passed on.
     */
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rate_us:
                // configure the rating dialog data and show it as a dialog fragment
                int defaultRating = 5;
                b.a.a.b_2 ratingData = new b.a.a.b_2(0, 0, null, null, null, null, null, null, null, false, 0, 0, 0,
                    0, 0, 0, 0, 0, null, null, null, 2097151);
                b.a.a.k.a.a.a(!TextUtils.isEmpty("Submit"), "text cannot be empty");
                b.a.a.j_2 positiveText = ratingData.p;
                positiveText.n = "Submit";
                positiveText.o = 0;
                b.a.a.k.a.a.a(!TextUtils.isEmpty("Later"), "text cannot be empty");
                b.a.a.j_2 neutralText = ratingData.r;
                neutralText.n = "Later";
                neutralText.o = 0;
                List<String> noteDescriptions = Arrays.asList(
                    "Very Bad",
                    "Not good",
                    "Quite ok",
                    "Very Good",
                    "Excellent !!!"
                );
                // The labels must number between one and six; the list is copied before it is
                // stored.
                b.a.a.k.a.a.b(noteDescriptions, "list cannot be null");
                b.a.a.k.a.a.a(!noteDescriptions.isEmpty(), "list cannot be empty");
                b.a.a.k.a.a.a(noteDescriptions.size() <= 6, "size of the list can be maximally 6");
                ratingData.F = new ArrayList<>(noteDescriptions);
                // The default of 5 must not exceed ratingData.n as set by the constructor.
                b.a.a.k.a.a.a(defaultRating <= ratingData.n,
                    "default rating value should be between 0 and " + ratingData.n);
                ratingData.o = defaultRating;
                b.a.a.k.a.a.a(!TextUtils.isEmpty("Do you like this app?"), "title cannot be empty");
                b.a.a.j_2 titleText = ratingData.s;
                titleText.n = "Do you like this app?";
                titleText.o = 0;
                b.a.a.k.a.a.a(!TextUtils.isEmpty("Let us know what you think"), "description cannot be empty");
                b.a.a.j_2 descriptionText = ratingData.t;
                descriptionText.n = "Let us know what you think";
                descriptionText.o = 0;
                ratingData.w = false;
                b.a.a.k.a.a.a(!TextUtils.isEmpty("This app is pretty cool !"), "comment cannot be empty");
                b.a.a.j_2 commentText = ratingData.u;
                commentText.n = "This app is pretty cool !";
                commentText.o = 0;
                ratingData.x = R.color.starColor;
                ratingData.y = R.color.starColor;
                ratingData.z = R.color.black;
                ratingData.A = R.color.gnt_white;
                b.a.a.k.a.a.a(!TextUtils.isEmpty("Please write your comment here ..."), "hint cannot be empty");
                b.a.a.j_2 hintText = ratingData.v;
                hintText.n = "Please write your comment here ...";
                hintText.o = 0;
                ratingData.B = R.color.noteDescriptionTextColor;
                ratingData.C = R.color.noteDescriptionTextColor;
                ratingData.D = R.color.colorPrimaryDark;
                ratingData.E = R.style.MyDialogFadeAnimation;
                // The chained assignment sets both H and G to FALSE.
                ratingData.H = ratingData.G = Boolean.FALSE;
                b.a.a.k.a.a.b(this, "FragmentActivity cannot be null");
                b.a.a.a ratingDialog = new b.a.a.a();
                Bundle arguments = new Bundle();
                // All the settings above reach the dialog through this single "data" entry.
                arguments.putSerializable("data", ratingData);
                ratingDialog.z0(arguments);
                c0 fragmentManager = B();
                ratingDialog.w0 = false;
                ratingDialog.x0 = true;
                d.m.d.a transaction = new d.m.d.a(fragmentManager);
                transaction.c(0, ratingDialog, "", 1);
                transaction.f(false);
                return true;

            case R.id.share:
                // build the share intent and launch it through a chooser
                q shareBuilder = new q(this);
                shareBuilder.b.setType("text/plain");
                shareBuilder.c = "Share App";
                // Built from the running package name, unlike the rate links, which hard-code
                // com.cv.creator.
                String shareText = "http://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
                shareBuilder.b.putExtra(Intent.EXTRA_TEXT, (CharSequence) shareText);
                Context context = shareBuilder.a;
                ArrayList<String> toAddresses = shareBuilder.d;
                // Each address list is copied into the intent only when non-null, then cleared so
                // it cannot be added a second time.
                if (toAddresses != null) {
                    shareBuilder.a(Intent.EXTRA_EMAIL, toAddresses);
                    shareBuilder.d = null;
                }
                ArrayList<String> ccAddresses = shareBuilder.e;
                if (ccAddresses != null) {
                    shareBuilder.a(Intent.EXTRA_CC, ccAddresses);
                    shareBuilder.e = null;
                }
                ArrayList<String> bccAddresses = shareBuilder.f;
                if (bccAddresses != null) {
                    shareBuilder.a(Intent.EXTRA_BCC, bccAddresses);
                    shareBuilder.f = null;
                }
                shareBuilder.b.setAction(Intent.ACTION_SEND);
                // Drops any stream extra, clip data and read-URI grant, so the text share carries
                // no attachment or URI permission.
                shareBuilder.b.removeExtra(Intent.EXTRA_STREAM);
                Intent shareIntent = shareBuilder.b;
                shareIntent.setClipData(null);
                shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareBuilder.b, shareBuilder.c));
                return true;

            case R.id.feedback:
                startActivity(new Intent(this, Feedback.class));
                return true;

            case R.id.privacy:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                   "https://policy.example/privacy.html"));
                startActivity(intent);
                return true;

            default:
                return true;
        }
    }

    /**
     * Increments before testing, so the ad shows on the 2nd, 4th, 6th call. For example, counts 1
     * and 3 skip and counts 2 and 4 show.
     */
    public final void maybeShowAd() {
        Log.e(logTag, "showAds: " + (++adClickCount));
        if(adClickCount % 2 == 0) {
            adManager.showInterstitial(this);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The stored count starts at 2 when absent, so the first tap stores 3. It is bumped for
        // every tap, menu and purchase included.
        int count = AppPrefs.getPrefs().getInt("AD", 2);
        count++;
        SharedPreferences.Editor editor = AppPrefs.getPrefs().edit();
        editor.putInt("AD", count);
        editor.apply();
        // Disabled at once to absorb repeated taps. Turning the view back on is left to the
        // runnable posted 500 ms later.
        view.setEnabled(false);
        view.postDelayed(new EnableViewRunnable(this, view), 500);

        switch (view.getId()) {
            case R.id.cv_create:
                // Set before the dialog, so they hold whether the user then picks New, Continue or
                // Cancel.
                Settings.count = -1;
                Settings.enabled = true;
                // With a stored name the user must choose New or Continue. With none, the editor
                // opens directly.
                if (!TextUtils.isEmpty(cvRepository.getName())) {
                    g_2.a alert = new g_2.a(this);
                    AlertController.b_2 alertParams = alert.a;
                    alertParams.f = "Create CV";
                    alertParams.h = "Are you sure you want to continue?";
                    alertParams.i = "New";
                    alertParams.j = (dialog, which) -> {
                        // New wipes the stored profile before the editor opens.
                        cvRepository.clear();
                        startActivity(new Intent(this, MainActivity.class));
                        maybeShowAd();
                    };
                    alertParams.m = "Cancel";
                    alertParams.n = (dialog, id) -> dialog.dismiss();
                    alertParams.k = "Continue";
                    alertParams.l = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Continue keeps the stored data and only records the "conti" action.
                            cvRepository.setAction("conti");
                            Intent intent = new Intent(Dashboard.this, MainActivity.class);
                            startActivity(intent);
                            maybeShowAd();
                        }
                    };
                    alert.k();
                    // Returns so the shared startActivity below does not also run; here only the
                    // dialog buttons navigate.
                    return;
                }
                intent = new Intent(this, MainActivity.class);
                break;
            case R.id.pre_btn:
                intent = new Intent(this, IAPActivity.class);
                startActivity(intent);
                // Returns early, so opening the purchase screen never counts toward maybeShowAd.
                return;
            case R.id.cv_collections:
                intent = new Intent(this, ShowCvFromDatabase.class);
                break;
            case R.id.cv_template:
                intent = new Intent(this, Templates.class);
                break;
            case R.id.cv_pdf:
                intent = new Intent(this, ViewSavedPdfs.class);
                break;
            case R.id.menu_btn:
                showMenu(view);
                return;
            default:
                return;
        }
        startActivity(intent);
        // Reached only by the tiles that break out of the switch, so only those navigations count
        // toward ads.
        maybeShowAd();
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.backpress_dialogue);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TemplateView nativeAdView = dialog.findViewById(R.id.backdashboardNative);
        // Overwrites the field, so afterwards shimmerLayout refers to the dialog's view, not the
        // dashboard's.
        shimmerLayout = dialog.findViewById(R.id.shimmer);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the window's own attributes, then stretches the dialog to full width and
        // centres it.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        TextView exitBtn = dialog.findViewById(R.id.exitbtn);
        TextView notNow = dialog.findViewById(R.id.notnowbtn);
        TextView rateBtn = dialog.findViewById(R.id.ratebtn);
        dialog.show();
        adManager.loadNativeAd(nativeAdView, shimmerLayout, getString(R.string.native_ad_id));
        notNow.setOnClickListener(v -> dialog.dismiss());
        exitBtn.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        rateBtn.setOnClickListener(v -> {
            dialog.dismiss();
            try {
                // Tries the market scheme first and falls back to the web page when no app handles
                // it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cv.creator"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cv.creator"));
                startActivity(intent);
            }
        });
    }

    public void showMenu(View v) {
         // inflate the menu into the popup and show it anchored to the view
         o0 popup = new o0(this, v);
         new f_2(popup.a_5).inflate(R.menu.menu_main, popup.b);
         // Chosen items are dispatched to handleMenuItem.
         popup.e = this::handleMenuItem;
         if (!popup.d_4.f()) {
             throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
         }
    }

    @Override
    public void f() {
    }

    @Override
    public void v() {
    }

    @Override
    public void t(int rating, String comment) {
        // Ratings of 3 or lower only get a thank-you. 4 and above open the store. The comment text
        // is never used.
        if (rating <= 3) {
            Toast.makeText(this, "Thanks for the feedback", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.cv.creator"));
                startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                Intent intent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cv.creator"));
                startActivity(intent);
            }
        }
    }
}
