/*
 * Collects work history entries (company, job title, start and end dates, accomplishment) into a
 * list shown in a RecyclerView and stored as JSON under the preference key "workExp". onCreateView
 * binds the views, captures today's date for the date pickers, wires the current-job checkbox and
 * the add and next buttons, then reloads any stored list into the field the adapter was built
 * over. Each add or remove changes that list, refreshes the adapter and rewrites the whole JSON.
 * Ticking the checkbox hides the end-date field and replaces the saved end date with the fixed
 * text "Currently working here"; the next button moves the activity's ViewPager to page 6.
 */
package app.ui.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.WorkExperienceAdapter;
import app.cv.util.CvHelpers;
import app.model.cv.WorkExperience;
import app.model.repository.AppRepository;
import app.prefs.UserProfile;
import app.ui.listeners.ItemRemoveListener;
import com.google.gson.Gson;

import com.cv.creator.R;
import com.cv.creator.activities.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkExperienceFragment extends Fragment implements ItemRemoveListener {
    public CheckBox currentWorkCheckBox;
    public WorkExperienceAdapter adapter;
    public ArrayList<WorkExperience> workExperiences = new ArrayList<>();
    public RecyclerView workList;
    public TextInputEditText companyEdit;
    public TextInputEditText jobTitleEdit;
    public TextInputEditText startDateEdit;
    public TextInputEditText endDateEdit;
    public TextInputEditText accomplishmentEdit;
    public Calendar calendar;
    /**
     * Today's date, captured once in onCreateView; every picker opens at this day, not at the date
     * already in the field.
     */
    public int year, month, dayOfMonth;
    public View rootView;
    public Button addButton;
    public TextInputLayout endDateLayout;
    public Button nextButton;
    public UserProfile prefs;
    public ViewPager viewPager;

    /**
     * The picker's month is zero-based, so day 5 with month index 2 is written as "5/3/" followed
     * by the year, with no zero padding; the callback's parameters shadow the fields, which
     * therefore keep today's date.
     */
    public void showDatePicker(EditText editText) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                editText.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                editText.setError(null);
            }
        };
        new DatePickerDialog(getActivity(), listener, year, month, dayOfMonth).show();
    }

    /**
     * Returns the form to its starting state; setChecked(false) fires the checkbox listener only
     * when the box was ticked, and that listener then shows the end-date field again and restores
     * its hint.
     */
    public final void clearFields() {
        companyEdit.getText().clear();
        startDateEdit.getText().clear();
        endDateEdit.getText().clear();
        jobTitleEdit.getText().clear();
        accomplishmentEdit.getText().clear();
        currentWorkCheckBox.setVisibility(View.VISIBLE);
        currentWorkCheckBox.setChecked(false);


    }

    /**
     * Writes the whole list each time, so after any add or remove the stored value equals the
     * in-memory list; apply() persists it in the background.
     */
    public void saveWorkExperiences() {
        prefs.prefs.edit().putString("workExp", new Gson().toJson(this.workExperiences)).apply();
        AppRepository.getInstance();
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_work_exp, viewGroup, false);
        this.prefs = UserProfile.getInstance(getContext());
        endDateLayout = rootView.findViewById(R.id.endTextLayout);
        addButton = rootView.findViewById(R.id.add_btn);
        this.viewPager = getActivity().findViewById(R.id.view_pager);
        nextButton = rootView.findViewById(R.id.work_next);
        companyEdit = rootView.findViewById(R.id.compNameEdt);
        startDateEdit = rootView.findViewById(R.id.stDtEdt);
        endDateEdit = rootView.findViewById(R.id.endDtEdt);
        jobTitleEdit = rootView.findViewById(R.id.jobTitleEdt);
        accomplishmentEdit = rootView.findViewById(R.id.accomplismentTitleEdt);
        currentWorkCheckBox = rootView.findViewById(R.id.currentWorkStatus);
        // Hiding the end-date field alone would leave its floating label visible, so the hint is
        // blanked while the box is ticked and set back to "End Date" when it is unticked.
        currentWorkCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                endDateEdit.setVisibility(View.GONE);
                endDateLayout.setHint("");

            } else {
                endDateLayout.setHint("End Date");
                endDateEdit.setVisibility(View.VISIBLE);
            }
        });

        this.calendar = Calendar.getInstance();
        this.dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.year = this.calendar.get(Calendar.YEAR);
        this.month = this.calendar.get(Calendar.MONTH);
        // Each date field opens the shared picker aimed at itself, so the chosen date is written
        // into the field that was tapped.
        this.startDateEdit.setOnClickListener(v -> WorkExperienceFragment.this.showDatePicker(startDateEdit));
        this.endDateEdit.setOnClickListener(v -> WorkExperienceFragment.this.showDatePicker(endDateEdit));
        this.workList = rootView.findViewById(R.id.work_exp_list);
        // The adapter is built over the workExperiences field; reload, add and remove mutate that
        // list in place and then call notifyDataSetChanged.
        this.adapter = new WorkExperienceAdapter(workExperiences);
        this.adapter.listener = this;
        this.workList.setAdapter(this.adapter);
        this.workList.setLayoutManager(new LinearLayoutManager(getContext()));

        this.addButton.setOnClickListener(v -> {
            // Company, job title and start date are required and checked in that order, with only
            // the first empty one flagged; end date and accomplishment may be empty.
            if (CvHelpers.isTextEmpty(companyEdit)) {
                this.companyEdit.requestFocus();
                this.companyEdit.setError("Please fill this field");
            } else if (CvHelpers.isTextEmpty(this.jobTitleEdit)) {
                this.jobTitleEdit.requestFocus();
                this.jobTitleEdit.setError("Please fill this field");
            } else if (!CvHelpers.isTextEmpty(this.startDateEdit)) {
                // The end date is read even while its field is hidden; a ticked checkbox overrides
                // it, so hidden leftover text is still saved as "Currently working here".
                String endDate = CvHelpers.getTrimmedText(endDateEdit);
                if (currentWorkCheckBox.isChecked()) {
                    endDate = "Currently working here";
                }
                WorkExperience workExperience = new WorkExperience(CvHelpers.getTrimmedText(this.companyEdit), CvHelpers.getTrimmedText(this.jobTitleEdit), CvHelpers.getTrimmedText(startDateEdit), endDate, CvHelpers.getTrimmedText(this.accomplishmentEdit));
                this.workExperiences.add(workExperience);
                this.adapter.notifyDataSetChanged();
                saveWorkExperiences();

                this.clearFields();

            } else {
                // Reached when company and job title are filled but the start date is empty.
                this.startDateEdit.requestFocus();
                this.startDateEdit.setError("Please fill this field");
            }
        });
        // Shows the loading dialog, then after 500 ms on the main looper dismisses it and switches
        // the shared ViewPager to page 6; nothing is saved here because each add and remove has
        // already saved.
        nextButton.setOnClickListener(v -> {
            MainActivity.loadingDialog.show();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                MainActivity.loadingDialog.dismiss();
                this.viewPager.setCurrentItem(6);
            }, 500L);
        });

        // Clearing first keeps a repeated onCreateView on the same fragment instance from
        // appending the stored entries a second time.
        if (!TextUtils.isEmpty(prefs.getWorkExp())) {
            workExperiences.clear();
            // A parse failure is swallowed and leaves the list empty, because it was cleared above
            // and addAll runs only after fromJson returns.
            try {
                Gson gson = new Gson();
                String json = prefs.getWorkExp();

                if (!TextUtils.isEmpty(json)) {
                    Type listType = new WorkExperienceTypeToken(this).getType();
                    List<WorkExperience> storedWorkExperiences = gson.fromJson(json, listType);
                    if (!storedWorkExperiences.isEmpty()) {
                        workExperiences.addAll(storedWorkExperiences);
                        this.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
            }
        }
        return this.rootView;
    }

    @Override
    public void onItemRemoved(View view, int position) {

        // position must index into workExperiences, or ArrayList.remove throws
        // IndexOutOfBoundsException; the list, the adapter and the stored JSON are updated in that
        // order.
        workExperiences.remove(position);
        this.adapter.notifyDataSetChanged();
        saveWorkExperiences();
    }


}
