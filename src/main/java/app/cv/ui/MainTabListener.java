package app.cv.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;

import com.cv.creator.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

public class MainTabListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the "#a8a8a8" tint that onTabSelected replaces. SRC_IN keeps the icon's shape.
        tab.getIcon().setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getIcon().setColorFilter(Color.parseColor("#f8484e"), PorterDuff.Mode.SRC_IN);
        // Every selection is logged, but only position 11 calls hideKeyboard.
        Log.e("TAG", "onTabSelected: " + tab.getPosition());
        if (tab.getPosition() == 11) {
            MainActivity.hideKeyboard(activity);
        }
    }
}
