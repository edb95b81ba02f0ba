/*
 * Closes the CV name dialog when its negative button is tapped, reaching the dialog through the
 * shared CvNameDialogListener.
 */
package com.cv.creator.activities;

import android.view.View;

public class CancelCvClickListener implements View.OnClickListener {
    public final CvNameDialogListener listener;

    public CancelCvClickListener(CvNameDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.dialog.dismiss();
    }
}
