/*
 * Collects certification entries (name, start date, end date) from three text fields, lists them
 * in a RecyclerView and stores the whole list as JSON under the preference key "certification".
 * onCreateView binds the views, captures today's date for the date pickers, builds the adapter
 * over the certifications field and then reloads any stored list into that same field. Each add or
 * remove changes the list, refreshes the adapter and rewrites the full JSON, so after every change
 * the stored copy matches what is shown. StartDateClickListener and EndDateClickListener call back
 * into showDatePicker, and the next button moves the activity's ViewPager to page 9.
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
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.CertificationAdapter;
import app.cv.util.CvHelpers;
import app.model.cv.Certification;
import app.model.repository.AppRepository;
import app.prefs.UserProfile;
import app.ui.listeners.ItemRemoveListener;
import com.google.gson.Gson;

import com.cv.creator.R;
import com.cv.creator.activities.MainActivity;
import com.google.android.material.textfield.TextInputEditText;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CertificationFragment extends Fragment implements ItemRemoveListener {
    public TextInputEditText startDateEdit;
    public TextInputEditText endDateEdit;
    public ArrayList<Certification> certifications = new ArrayList<>();
    public CertificationAdapter adapter;
    public Button addButton;
    public Button nextButton;
    public RecyclerView certificateList;
    public View rootView;
    public Calendar calendar;
    /**
     * Today's date, captured once in onCreateView; every picker opens at this day, not at the date
     * already typed in the field.
     */
    public int year, month, dayOfMonth;
    public TextInputEditText certNameEdit;
    public UserProfile prefs;
    public ViewPager viewPager;

    /**
     * The picker's month is zero-based, so day 5 with month index 2 is written as "5/3/" followed
     * by the year, with no zero padding; clearing the error removes a mark left by an earlier
     * empty-field check.
     */
    public void showDatePicker(EditText editText) {
        // The lambda's parameters shadow the fields of the same names, so picking a date changes
        // only editText and the fields keep today's date.
        DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, dayOfMonth) -> {
            editText.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            editText.setError(null);
        };
        new DatePickerDialog(getActivity(), listener, this.year, this.month, this.dayOfMonth).show();
    }

    public final void clearFields() {
        certNameEdit.getText().clear();
        startDateEdit.getText().clear();
        endDateEdit.getText().clear();
    }

    /**
     * Serializes the entire list rather than the newest item; apply() updates the preferences in
     * memory at once and writes to disk in the background.
     */
    public void saveCertifications() {
        prefs.prefs.edit().putString("certification", new Gson().toJson(this.certifications)).apply();
        AppRepository.getInstance();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_certification, viewGroup, false);
        this.prefs = UserProfile.getInstance(getContext());
        this.viewPager = getActivity().findViewById(R.id.view_pager);
        certNameEdit = rootView.findViewById(R.id.certificateNameEdt);
        startDateEdit = rootView.findViewById(R.id.stDtEdt);
        endDateEdit = rootView.findViewById(R.id.endDtEdt);
        this.addButton = rootView.findViewById(R.id.add_btn);
        this.nextButton = rootView.findViewById(R.id.certification_next);
        this.calendar = Calendar.getInstance();
        this.dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.year = this.calendar.get(Calendar.YEAR);
        this.month = this.calendar.get(Calendar.MONTH);
        this.certificateList = rootView.findViewById(R.id.certificate_list);
        // The adapter is built over the certifications field itself; add, remove and reload below
        // mutate that list and call notifyDataSetChanged instead of replacing it.
        this.adapter = new CertificationAdapter(certifications);
        // Registers this fragment as the adapter's ItemRemoveListener, which is how onItemRemoved
        // is reached.
        this.adapter.listener = this;
        this.certificateList.setAdapter(this.adapter);
        this.certificateList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Shows the activity-wide loading dialog, then after 500 ms on the main looper dismisses
        // it and switches the shared ViewPager to page 9; nothing is saved here because each add
        // and remove has already saved.
        nextButton.setOnClickListener(v -> {
            MainActivity.loadingDialog.show();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                MainActivity.loadingDialog.dismiss();
                this.viewPager.setCurrentItem(9);
            }, 500L);
        });

        this.addButton.setOnClickListener(v -> {
            // Fields are checked in the order name, start date, end date; only the first empty one
            // gets focus and an error, and an entry is added only when all three are filled.
            if (CvHelpers.isTextEmpty(this.certNameEdit)) {
                this.certNameEdit.requestFocus();
                this.certNameEdit.setError("Please fill this field");
            } else if (CvHelpers.isTextEmpty(startDateEdit)) {
                this.startDateEdit.requestFocus();
                this.startDateEdit.setError("Please fill this field");
            } else if (!CvHelpers.isTextEmpty(endDateEdit)) {
                // All three fields are filled here; the trimmed texts form the entry, which is
                // appended, shown and saved with the whole list before the form is emptied.
                Certification certification = new Certification(CvHelpers.getTrimmedText(this.certNameEdit), CvHelpers.getTrimmedText(startDateEdit), CvHelpers.getTrimmedText(endDateEdit));
                this.certifications.add(certification);
                this.adapter.notifyDataSetChanged();
                saveCertifications();

                this.clearFields();

            } else {
                // Reached only when name and start date are filled but the end date is empty.
                this.endDateEdit.requestFocus();
                this.endDateEdit.setError("Please fill this field");
            }
        });
        this.startDateEdit.setOnClickListener(new StartDateClickListener(this));
        this.endDateEdit.setOnClickListener(new EndDateClickListener(this));
        // Clearing first keeps a second onCreateView on the same fragment instance from appending
        // the stored entries again to the list that survives on the fragment.
        if (!TextUtils.isEmpty(prefs.getCertification())) {
            certifications.clear();
            // Any exception while parsing is swallowed, leaving the list as it was filled up to
            // that point, which is empty if fromJson itself failed.
            try {
                Gson gson = new Gson();
                String json = prefs.getCertification();

                if (!TextUtils.isEmpty(json)) {
                    Type listType = new CertificationTypeToken(this).getType();
                    List<Certification> storedCertifications = gson.fromJson(json, listType);
                    for (Certification certification : storedCertifications) {
                        this.certifications.add(certification);
                    }
                    this.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
        return this.rootView;
    }

    @Override
    public void onItemRemoved(View view, int position) {

        // position must be an index into certifications, otherwise ArrayList.remove throws
        // IndexOutOfBoundsException; the list changes first, then the adapter refresh and the
        // save, so all three agree.
        certifications.remove(position);
        this.adapter.notifyDataSetChanged();
        saveCertifications();
    }
}
