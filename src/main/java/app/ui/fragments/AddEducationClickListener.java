/*
 * Checks the education form, which is reached through EducationFragment's static fields, and
 * appends a new EducationEntry to the fragment's list when every field has text. The checks run in
 * the order degree, university, grade, year, mark type. The first empty field ends the click.
 * After a successful add, the list is redrawn, saved as JSON through the fragment and the inputs
 * are cleared.
 */
package app.ui.fragments;

import static app.cv.util.CvHelpers.getTrimmedText;
import static app.ui.fragments.EducationFragment.degreeEdt;
import static app.ui.fragments.EducationFragment.gpaDropdown;
import static app.ui.fragments.EducationFragment.gradeEdt;
import static app.ui.fragments.EducationFragment.universityEdt;
import static app.ui.fragments.EducationFragment.yearEdt;

import android.view.View;

import app.cv.util.CvHelpers;
import app.model.cv.EducationEntry;

import com.cv.creator.activities.Dashboard;

import android.text.TextUtils;

public class AddEducationClickListener implements View.OnClickListener {
    public final EducationFragment fragment;
    public AddEducationClickListener(EducationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String errorMessage = "Please fill this field";
        // Only the first empty field gets focus and an error. The fields after it are not checked
        // until it is filled.
        if (CvHelpers.isTextEmpty(degreeEdt)) {
            degreeEdt.requestFocus();
            degreeEdt.setError(errorMessage);
        } else if (CvHelpers.isTextEmpty(universityEdt)) {
            universityEdt.requestFocus();
            universityEdt.setError(errorMessage);
        } else if (CvHelpers.isTextEmpty(gradeEdt)) {
            gradeEdt.requestFocus();
            gradeEdt.setError(errorMessage);
        } else if (CvHelpers.isTextEmpty(yearEdt)) {
            yearEdt.requestFocus();
            yearEdt.setError(errorMessage);
        } else if (TextUtils.isEmpty(gpaDropdown.getText().toString().trim())) {
            gpaDropdown.requestFocus();
        } else {
            // The constructor takes year before grade, which is not the order of the checks. The
            // dropdown text is passed without trimming.
            EducationEntry educationModel =
                    new EducationEntry(getTrimmedText(degreeEdt),
                            getTrimmedText(universityEdt),
                            getTrimmedText(yearEdt),
                            getTrimmedText(gradeEdt),gpaDropdown.getText().toString());

            // The list must change before notifyDataSetChanged and saveEducations run, so that
            // both the view and the stored JSON include the new entry.
            fragment.educationModels.add(educationModel);
            fragment.educationAdapter.notifyDataSetChanged();
            fragment.saveEducations();
            fragment.clearInputFields();
            // adManager.showInterstitial runs only after the first successful add on this fragment instance.
            if (fragment.showAdOnAdd) {
                Dashboard.adManager.showInterstitial(fragment.requireActivity());
                fragment.showAdOnAdd = false;
            }
        }
    }
}
