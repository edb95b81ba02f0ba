/*
 * Wires the Save and Cancel buttons of the CV name dialog once it is on screen, because getButton
 * only returns the buttons after the dialog is shown. Both button listeners get this object, so
 * they share one dialog, one name field and one ShowCv. Setting the buttons' own click listeners
 * replaces the AlertDialog's automatic dismiss, which lets Save keep the dialog open when the name
 * is empty.
 */
package com.cv.creator.activities;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public class CvNameDialogListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText nameInput;
    public final ShowCv showCv;

    public CvNameDialogListener(ShowCv showCv, AlertDialog dialog, EditText nameInput) {
        this.showCv = showCv;
        this.dialog = dialog;
        this.nameInput = nameInput;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button saveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        saveBtn.setOnClickListener(new SaveCvClickListener(this));
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setOnClickListener(new CancelCvClickListener(this));

    }
}
