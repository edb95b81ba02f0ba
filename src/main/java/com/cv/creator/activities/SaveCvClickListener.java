/*
 * Handles the Save button of the CV name dialog. It copies the typed name into ShowCv.cvFileName
 * and refuses an empty name by marking the field with an error. For a valid name it closes the
 * dialog and asks ShowCv to check write permission and go on.
 */
package com.cv.creator.activities;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.itextpdf.text.DocumentException;

import java.io.IOException;

public class SaveCvClickListener implements View.OnClickListener {
    public final CvNameDialogListener listener;

    public SaveCvClickListener(CvNameDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The name is stored before it is checked, so an empty string is written into cvFileName
        // even when saving is refused.
        listener.showCv.cvFileName = listener.nameInput.getText().toString();
        if (TextUtils.isEmpty(listener.showCv.cvFileName)) {
            listener.nameInput.setError("Enter cv name");
            // Returning without dismissing keeps the dialog open, so the user can correct the
            // name.
            return;
        }
        listener.dialog.dismiss();
        // Both checked exceptions are only logged, so a failed save leaves the dialog closed and
        // shows nothing to the user.
        try {
            listener.showCv.checkWritePermissionAndProceed();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("IOException", e.toString());
        } catch (DocumentException e) {
            e.printStackTrace();
            Log.e("DocumentException", e.toString());
        }
    }
}
