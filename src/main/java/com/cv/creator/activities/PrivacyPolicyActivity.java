/*
 * Gates entry to the app behind a privacy-policy checkbox. Continue only proceeds when the box is
 * ticked. It then records consent in two stores: UserProfile prefs get "privacyPolicy" set to
 * "Signed", and AppPrefs gets "privacy" set to true. SplashScreen reads the AppPrefs flag to skip
 * this screen on later launches.
 */
package com.cv.creator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.internal.AppPrefs;

import com.cv.creator.R;
import app.prefs.UserProfile;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    public CheckBox privacyCheckBox;
    public Button continueButton;
    public TextView errorTextView;
    public TextView policyTextView;
    public UserProfile userProfile;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        privacyCheckBox = findViewById(R.id.pp_checkBox);
        continueButton = findViewById(R.id.btn_continue);
        policyTextView = findViewById(R.id.pp_textview);
        // Without a link movement method, links inside the policy text would show but not respond
        // to taps.
        policyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        errorTextView = findViewById(R.id.error_textview);
        userProfile = UserProfile.getInstance(getApplicationContext());
        continueButton.setOnClickListener(this);
        // Ticking the box clears a shown error at once. Unticking does not bring the error back;
        // only a Continue tap does.
        privacyCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                errorTextView.setVisibility(View.GONE);

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continue) {
            if (privacyCheckBox.isChecked()) {
                errorTextView.setVisibility(View.INVISIBLE);
                // Both flags are written before Dashboard starts, so consent is stored even if the
                // new activity fails to open.
                userProfile.prefs.edit().putString("privacyPolicy", "Signed").apply();
                AppPrefs.putBoolean("privacy", true);
                startActivity(new Intent(PrivacyPolicyActivity.this, Dashboard.class));
                // Finishing removes this screen from the back stack, so Back from Dashboard does
                // not return here.
                finish();
            } else {
                errorTextView.setVisibility(View.VISIBLE);

            }
        }
    }
}
