package com.cv.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.prefs.UserProfile;
import app.settings.Settings;

import com.cv.creator.ads.AppOpenAds;
import com.cv.creator.databases.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test helpers: start activities from real intents and follow the ones they start. */
public final class Screens {

    /**
     * Static helpers only; never instantiated.
     */
    private Screens() {
    }

    /**
     * Robolectric keeps static fields from one test to the next: puts the app's back as a new
     * process has them (profile, database, picked template, loaded app-open ad).
     */
    public static void freshProcess() {
        // Order matters: the database is closed while the reference still exists, because once the
        // field is null nothing can close the earlier test's instance.
        UserProfile.instance = null;
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
        }
        AppDatabase.instance = null;
        Settings.templateCode = 0;
        Settings.pickTemplateOnFinish = false;
        AppOpenAds.appOpenAd = null;
    }

    /** Runs what is due on the main looper (posted ad callbacks, dialogs). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets main-looper time pass while background work (AsyncTask, executors) runs, until done. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms real sleep plus 50 ms of looper time, which is about 5 s on
        // the clock and 25 s on the looper before giving up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleFor(50);
        }
        // Checked once more after the loop, so the state after the last round decides.
        org.junit.Assert.assertTrue("background work did not finish", done.getAsBoolean());
    }

    /**
     * FileProvider keeps the roots it read in a static cache; each Robolectric test has new storage
     * folders, so a test that shares files through it starts with the cache empty.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads the private field by its name, so getDeclaredField throws NoSuchFieldException if
        // FileProvider no longer has a field with that name.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Starts the activity an intent names, through its whole start-up. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start, resume and visible. The idle then runs what those steps
        // posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds an explicit intent for the class itself, with no extras.
     */
    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The intent the activity started last; fails when it started none or another class. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // one started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the activity that {@code from} started last, which must be {@code expected}. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return start(expected, nextStarted(from, expected));
    }
}
