/*
 * Collects a subject and a message and passes them to a mail app the user picks, addressed to the
 * fixed feedback address, while a native ad loads into the template. Tapping send checks both
 * fields after trimming. If either is empty, a toast asks for all fields and nothing is sent;
 * otherwise an ACTION_SEND intent is wrapped in a chooser.
 */
package com.cv.creator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.AdManager;
import app.cv.util.CvHelpers;

import com.cv.creator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AppCompatActivity;

public class Feedback extends AppCompatActivity {

    public TextInputEditText titleInput, descInput;
    public Button sendButton;
    public AdManager adManager;
    public ShimmerFrameLayout shimmerLayout;
    public ConstraintLayout nativeLayout;
    public TemplateView nativeTemplate;
    public String feedbackEmail = "support@mail.example";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        adManager = new AdManager(this);
        shimmerLayout = findViewById(R.id.shimmer);
        nativeLayout = findViewById(R.id.nativeLayout);
        nativeTemplate = findViewById(R.id.nativeTemp);
        titleInput = findViewById(R.id.title);
        descInput = findViewById(R.id.desc);
        sendButton = findViewById(R.id.sent);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title =  CvHelpers.getTrimmedText(titleInput);
                String description = CvHelpers.getTrimmedText(descInput);

                // The trimmed text is used only for this check, so a field holding only spaces
                // counts as empty; the extras below read the fields directly.
                if(TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
                    Toast.makeText(Feedback.this, "Enter all fields", Toast.LENGTH_SHORT).show();
                } else {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // EXTRA_EMAIL takes an array of recipients, here holding the single address.
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{ feedbackEmail});
                    email.putExtra(Intent.EXTRA_SUBJECT,  titleInput.getText().toString());
                    email.putExtra(Intent.EXTRA_TEXT, descInput.getText());
                    // The message/rfc822 type limits the chooser to apps that declare they can
                    // send mail.
                    email.setType("message/rfc822");
                    // A chooser is shown every time, so no default mail app is picked without
                    // asking.
                    Intent chooser = Intent.createChooser(email, "Choose Mail App");
                    startActivity(chooser);
                }
            }
        });
        adManager.loadNativeAd(nativeTemplate, shimmerLayout, getResources().getString(R.string.native_ad_id));
    }
}
