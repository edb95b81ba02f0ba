/*
 * Handles the next button of the portfolio screen. It saves the portfolio at once and shows
 * MainActivity's loading dialog; after 500 ms on the main thread it dismisses the dialog and moves
 * the fragment's pager to page 7.
 */
package app.ui.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cv.creator.activities.MainActivity;

public class NextPageClickListener implements View.OnClickListener {
    public final PortfolioFragment fragment;

    public NextPageClickListener(PortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.preventDoubleClick(view);
        fragment.savePortfolio();
        MainActivity.loadingDialog.show();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            MainActivity.loadingDialog.dismiss();
            fragment.viewPager.setCurrentItem(7);
        }, 500);
    }
}
