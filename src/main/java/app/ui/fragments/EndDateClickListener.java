/*
 * Click handler for the certification end-date field: opens the fragment's date picker so the
 * chosen date lands in endDateEdit.
 */
package app.ui.fragments;

import android.view.View;

public class EndDateClickListener implements View.OnClickListener {
    public final CertificationFragment fragment;

    public EndDateClickListener(CertificationFragment certificationFragment) {
        this.fragment = certificationFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showDatePicker(this.fragment.endDateEdit);
    }
}
