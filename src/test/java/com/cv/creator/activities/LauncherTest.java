/*
 * Follows the manifest's launch path: the launcher activity under CvApplication finishes and hands
 * over to the splash screen, whose start button stays hidden until five seconds of main-looper
 * time have passed.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.cv.creator.utils.CvApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherReachesTheSplashStartButton() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CvApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cv.creator");
        // The launcher entry is EmptyActivity, not the splash, so the test follows the intent it
        // starts.
        assertEquals(EmptyActivity.class.getName(), launch.getComponent().getClassName());

        Activity empty = Screens.start(EmptyActivity.class, launch);
        // EmptyActivity is already finishing after start-up, having queued the splash screen as
        // its next activity.
        assertTrue(empty.isFinishing());
        SplashScreen splash = Screens.follow(empty, SplashScreen.class);

        View startBtn = splash.findViewById(R.id.startBtn);
        assertEquals(View.GONE, startBtn.getVisibility());
        // Before this wait the start button is GONE; after five seconds it is VISIBLE and the
        // progress bar is gone.
        Screens.idleFor(5000);
        assertEquals(View.VISIBLE, startBtn.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
    }
}
