/*
 * Static helper that enables a view; a null view throws NullPointerException.
 */
package app.util;

import android.view.View;

public final class ViewUtils {

    public static final void enableView(View view) {
        view.setEnabled(true);
    }
}
