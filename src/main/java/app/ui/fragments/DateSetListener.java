/*
 * Writes the date picked in the dialog into EducationFragment's static year field as
 * day/month/year and clears that field's error.
 */
package app.ui.fragments;

import static app.ui.fragments.EducationFragment.yearEdt;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public DateSetListener(EducationFragment fragment) {
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month arrives zero-based, so 5 March 2020 comes in as (2020, 2, 5) and becomes
        // "5/3/2020".
        String formattedDate = "" + day + "/" + (month + 1) + "/" + year;
        yearEdt.setText(formattedDate);
        yearEdt.setError(null);
    }
}
