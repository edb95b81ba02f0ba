/*
 * Click handler for the certification start-date field: opens the fragment's date picker so the
 * chosen date lands in startDateEdit.
 */
package app.ui.fragments;

import android.view.View;

public class StartDateClickListener implements View.OnClickListener {
    public final CertificationFragment fragment;

    public StartDateClickListener(CertificationFragment certificationFragment) {
        this.fragment = certificationFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showDatePicker(this.fragment.startDateEdit);
    }
}
