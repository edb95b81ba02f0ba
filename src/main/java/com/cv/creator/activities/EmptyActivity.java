/*
 * Forces light mode for the whole app, then at once hands over to the splash screen and finishes
 * itself with no transition animation.
 */
package com.cv.creator.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class EmptyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        startActivity(new Intent(this, SplashScreen.class));
        finish();
        overridePendingTransition(0, 0);
    }
}
