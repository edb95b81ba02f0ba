package app.cv.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;

import com.cv.creator.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

public class MainTabListener implements TabLayout.d_2 {
    public final MainActivity activity;

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
    }
    @Override
    public void b(TabLayout.g_2 tab) {
        // Restores the "#a8a8a8" tint that c replaces. SRC_IN keeps the icon's shape.
        tab.a_5.setColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);
    }
    @Override
    public void c(TabLayout.g_2 tab) {
        tab.a_5.setColorFilter(Color.parseColor("#f8484e"), PorterDuff.Mode.SRC_IN);
        // Every selection is logged, but only a d_4 of 11 calls handleTabSelected.
        Log.e("TAG", "onTabSelected: " + tab.d_4);
        if (tab.d_4 == 11) {
            MainActivity.handleTabSelected(activity);
        }
    }
}
