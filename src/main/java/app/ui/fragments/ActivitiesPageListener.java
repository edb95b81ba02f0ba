/*
 * Relays ViewPager events to ActivitiesFragment. Each onPageScrolled callback, which arrives
 * repeatedly while a page moves, saves the activities list. Selecting position 10 refocuses the
 * fragment's otherEt, and scroll-state changes are ignored.
 */
package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

public class ActivitiesPageListener implements ViewPager.OnPageChangeListener {

    public final ActivitiesFragment activitiesFragment;

    public ActivitiesPageListener(ActivitiesFragment activitiesFragment) {
        this.activitiesFragment = activitiesFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activitiesFragment.saveActivities();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 10)
            activitiesFragment.otherEt.requestFocus();
    }
}
