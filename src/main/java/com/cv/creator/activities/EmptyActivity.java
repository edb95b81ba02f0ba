package com.cv.creator.activities;

import android.content.Intent;
import android.os.Bundle;

import d.b.k.j_2;
import d.b.k.l_2;

import java.util.LinkedHashMap;

/**
 * Starts SplashScreen and finishes immediately. The zero transitions hide the animation for this
 * hop.
 */
public final class EmptyActivity extends j_2 {

    public EmptyActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l_2.p(1);
        startActivity(new Intent(this, SplashScreen.class));
        finish();
        overridePendingTransition(0, 0);
    }
}
