/*
 * Opens a DatePickerDialog on click, starting at the fragment's year, month and dayOfMonth fields.
 * The chosen date goes to a DateSetListener, which writes it into the year field.
 */
package app.ui.fragments;

import android.app.DatePickerDialog;
import android.view.View;

public class DatePickerOpener implements View.OnClickListener {
    public final EducationFragment fragment;
    public DatePickerOpener(EducationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        showDatePickerDialog();
    }
    private void showDatePickerDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                fragment.getActivity(),
                new DateSetListener(fragment),
                fragment.year,
                fragment.month,
                fragment.dayOfMonth
        );
        datePickerDialog.show();
    }
}
