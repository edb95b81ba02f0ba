// Stand-in for com.android.facebook.ads, unknown outside code that Dashboard calls as
// ads.get(this) before super.onCreate: nothing in the app depends on it, so it does nothing.
package com.android.facebook;

import android.content.Context;

public class ads {

    private ads() {
    }

    public static void get(Context context) {
    }
}
