package app.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings (purchase flag, privacy consent, ad counter, product details), kept in a
 * preferences file of their own, apart from the package-name file UserProfile uses and clears.
 */
public final class AppPrefs {

    /**
     * Null until init runs; CvApplication.onCreate calls init before any screen reads it.
     */
    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return getPrefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but later reads see the new value at once.
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
