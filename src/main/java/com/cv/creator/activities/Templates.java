/*
 * Shows CV templates in a two-column grid with a native ad, and handles a template pick. The
 * adapter gets this activity as its listener. onItemRemoved takes the picked position, stores it
 * in Settings.templateCode and then opens MainActivity. If the user profile already holds a name,
 * a dialog offers three choices first. New clears the profile, Continue marks the profile action
 * as "conti", and Cancel just closes.
 */
package com.cv.creator.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.creator.R;
import app.adapters.TemplateAdapter;
import app.billing.AdManager;
import app.ui.listeners.ItemRemoveListener;
import app.prefs.UserProfile;
import app.settings.Settings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class Templates extends AppCompatActivity implements View.OnClickListener, ItemRemoveListener {

    public RecyclerView templateList;
    public TemplateAdapter templateAdapter;
    public ImageButton backButton;
    public AdManager adManager;
    public TemplateView nativeAdView;
    public ShimmerFrameLayout shimmerLayout;
    public UserProfile userProfile;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates);
        adManager = new AdManager(this);
        userProfile = UserProfile.getInstance(getApplicationContext());
        shimmerLayout = findViewById(R.id.shimmer);
        nativeAdView = findViewById(R.id.cvTemplatesNative);
        templateList = findViewById(R.id.templateList);
        backButton = findViewById(R.id.action_bar_back);
        backButton.setOnClickListener(this);
        TextView toolbar = findViewById(R.id.toolBar);
        toolbar.setText(R.string.cv_tempaltes_title);
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter's items
        // change.
        templateList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        templateList.setLayoutManager(layoutManager);
        templateAdapter = new TemplateAdapter();
        // The listener is set before the adapter is attached, so it is already in place when the
        // grid is first shown.
        templateAdapter.listener = this;
        templateList.setAdapter(templateAdapter);
        adManager.loadNativeAd(nativeAdView, shimmerLayout, getString(R.string.native_ad_id));
    }


    @Override
    public void onClick(View view) {
        // Only the back button is registered, so every click closes the screen.
        finish();
    }

    @Override
    public void onItemRemoved(View view, int position) {
        // This is reset to false on every pick, before the dialog is shown.
        Settings.pickTemplateOnFinish = false;
        // Positions 0 to 3 map to the same template code. Any other position leaves templateCode
        // at its previous value; for example, a tap at position 5 after picking position 2 keeps
        // code 2.
        switch (position) {
            case 0:
                Settings.templateCode = 0;
                break;
            case 1:
                Settings.templateCode = 1;
                break;
            case 2:
                Settings.templateCode = 2;
                break;
            case 3:
                Settings.templateCode = 3;
                break;

        }
        // A stored name means profile data is already present, so the user chooses between
        // clearing it and reusing it. With an empty or missing name, MainActivity opens at once.
        if (!TextUtils.isEmpty(userProfile.getName())) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Create CV");
            alert.setMessage("Are you sure you want to continue?");
            DialogInterface.OnClickListener newClick = (dialogInterface, which) -> {
                // The profile is cleared before MainActivity starts, so the new screen sees no
                // earlier data.
                userProfile.clear();
                startActivity(new Intent(this, MainActivity.class ));
            };
            alert.setPositiveButton("New", newClick);
            // Cancel only closes the dialog. The template code chosen above stays set.
            DialogInterface.OnClickListener cancelClick = (dialogInterface, which) -> dialogInterface.dismiss();
            alert.setNeutralButton("Cancel", cancelClick);
            DialogInterface.OnClickListener continueClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The action is written before MainActivity starts, so it is in place when
                    // that screen opens.
                    userProfile.setAction("conti");
                    Intent intent = new Intent(Templates.this, MainActivity.class );
                    startActivity(intent);
                }
            };
            alert.setNegativeButton("Continue", continueClick);
            alert.show();
        } else {
            Intent intent = new Intent(Templates.this, MainActivity.class);
            startActivity(intent);
        }
    }

}
