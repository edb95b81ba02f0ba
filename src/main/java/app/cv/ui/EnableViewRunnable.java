/*
 * Sets the stored view back to enabled when run; since it touches a view it must run on the UI
 * thread, and run never reads the Dashboard field.
 */
package app.cv.ui;

import android.view.View;

import com.cv.creator.activities.Dashboard;

public class EnableViewRunnable implements Runnable {
    public final Dashboard dashboard;
    public final View view;

    public EnableViewRunnable(Dashboard dashboard, View view) {
        this.dashboard = dashboard;
        this.view = view;
    }
    @Override
    public void run() {
        view.setEnabled(true);
    }
}
