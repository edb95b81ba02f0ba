/*
 * Checks the editor's tab strip: twelve titled tabs with their icons, the red tint on the selected
 * tab and grey on the rest, the pager following a selected tab, and the keyboard hiding only when
 * the Finish tab is chosen.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.inputmethod.InputMethodManager;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.google.android.material.tabs.TabLayout;

import app.ui.fragments.EditorPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    /**
     * The tints are compared with assertEquals against these filters, which relies on
     * PorterDuffColorFilter comparing by colour and mode.
     */
    private static final PorterDuffColorFilter SELECTED =
            new PorterDuffColorFilter(Color.parseColor("#f8484e"), PorterDuff.Mode.SRC_IN);
    private static final PorterDuffColorFilter GREY =
            new PorterDuffColorFilter(Color.parseColor("#a8a8a8"), PorterDuff.Mode.SRC_IN);

    @Test
    public void twelveTabsWithTheirIconsTheSelectedOneTinted() {
        MainActivity editor = EditorPages.open();
        String[] titles = {"Intro", "Contact", "About", "Skills", "Education", "Work Experience", "Portfolio",
            "References", "Certification", "Accomplishment", "Activities", "Finish"};
        int[] icons = {R.drawable.ic_intro, R.drawable.ic_contact, R.drawable.ic_summery, R.drawable.ic_skills,
            R.drawable.ic_education, R.drawable.ic_work, R.drawable.ic_portfolio, R.drawable.ic_refernce_b,
            R.drawable.ic_certificate_b, R.drawable.ic_award_b, R.drawable.ic_activities, R.drawable.ic_finish};
        assertEquals(12, editor.tabLayout.getTabCount());
        for (int i = 0; i < 12; i++) {
            TabLayout.Tab tab = editor.tabLayout.getTabAt(i);
            assertEquals(titles[i], tab.getText().toString());
            // getCreatedFromResId on the drawable's shadow gives the resource each icon was
            // inflated from.
            assertEquals("icon of tab " + i, icons[i], shadowOf(tab.getIcon()).getCreatedFromResId());
            // Tab 0 is selected when the editor opens, so it alone carries the red tint.
            assertEquals("tint of tab " + i, i == 0 ? SELECTED : GREY, tab.getIcon().getColorFilter());
        }

        // Selecting tab 5 moves the pager to page 5 and moves the tint from tab 0 to tab 5.
        editor.tabLayout.getTabAt(5).select();
        Screens.idle();
        assertEquals(5, editor.viewPager.getCurrentItem());
        assertEquals(SELECTED, editor.tabLayout.getTabAt(5).getIcon().getColorFilter());
        assertEquals(GREY, editor.tabLayout.getTabAt(0).getIcon().getColorFilter());
    }

    @Test
    public void onlyTheFinishTabHidesTheKeyboard() {
        MainActivity editor = EditorPages.open();
        InputMethodManager keyboard = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that each tab switch can be checked for whether it hides
        // it.
        keyboard.showSoftInput(editor.getCurrentFocus(), 0);

        // Tab 10 is the last one before Finish; selecting it leaves the keyboard up, while Finish
        // at index 11 hides it.
        editor.tabLayout.getTabAt(10).select();
        Screens.idle();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        editor.tabLayout.getTabAt(11).select();
        Screens.idle();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
