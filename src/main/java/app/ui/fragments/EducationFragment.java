/*
 * Runs the education page: a form for one entry, the list of entries added so far, and a Next
 * button. The entries live in educationModels, which EducationAdapter shares.
 * AddEducationClickListener appends to it and onItemRemoved deletes from it, and both then redraw
 * the list and save it as JSON in UserProfile. onCreateView reloads that JSON, replacing the list
 * in memory, and sets the static form fields that other classes read. Next saves again and moves
 * the pager to index 5 after a short delay, but only when at least one entry exists.
 */
package app.ui.fragments;

import static android.text.TextUtils.isEmpty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.EducationAdapter;
import app.cv.util.CvHelpers;
import app.model.cv.EducationEntry;
import app.model.repository.AppRepository;
import app.prefs.UserProfile;
import app.ui.listeners.ItemRemoveListener;

import com.cv.creator.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Displays a list of added education details
 * and keeps them in the CV store
 */
public class EducationFragment extends Fragment implements ItemRemoveListener {


    public View rootView;
    /**
     * Static so that FinishFragment, AddEducationClickListener and DateSetListener can reach them.
     * Each onCreateView call points them at the newest views.
     */
    public static TextInputEditText degreeEdt, universityEdt, gradeEdt, yearEdt;
    public static AutoCompleteTextView gpaDropdown;
    public Button addButton;
    public RecyclerView educationList;
    public Calendar calendar;
    /**
     * This list is only changed in place (clear, add, remove). The adapter built in onCreateView
     * holds this same object, so replacing the field would leave the adapter showing the old list.
     */
    public ArrayList<EducationEntry> educationModels = new ArrayList<>();
    public boolean showAdOnAdd = true;

    /**
     * Dropdown menu items for the mark type
     */
    public String[] markTypes;
    public EducationAdapter educationAdapter;
    public Button nextButton;
    /**
     * Saved in onAttach and used to build the mark-type adapter in onCreateView and onResume.
     */
    public Context context;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Set to the current date in onCreateView. DatePickerOpener uses them as the picker's starting date.
     */
    public int dayOfMonth, year, month;
    public UserProfile cvStore;
    public EducationFragment() {

        // The order of this array is the order of the items in the dropdown.
        markTypes = new String[]{"GPA", "Marks", "Grade"};
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView= inflater.inflate(com.cv.creator.R.layout.fragment_education, container, false);
        cvStore = UserProfile.getInstance(getContext());
        degreeEdt = rootView.findViewById(com.cv.creator.R.id.degreeEdt);
        gpaDropdown = rootView.findViewById(com.cv.creator.R.id.progressTextInputGPA);
        universityEdt = rootView.findViewById(com.cv.creator.R.id.uniEdt);
        gradeEdt = rootView.findViewById(com.cv.creator.R.id.gradeEdt);
        yearEdt = rootView.findViewById(com.cv.creator.R.id.yearEdt);
        // TYPE_NULL stops the soft keyboard, so a mark type can only be picked from the list.
        gpaDropdown.setInputType(InputType.TYPE_NULL);
        calendar =Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        yearEdt.setOnClickListener(new DatePickerOpener(this));



        /**
         * Set recycler view containing previously added qualifications
         */
        educationList = rootView.findViewById(com.cv.creator.R.id.education_list);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // The durations are in milliseconds, so each add and each removal animates for one second.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        educationList.setItemAnimator(itemAnimator);
        // The adapter shares educationModels itself. Every change to the list must be followed by
        // notifyDataSetChanged() so the list redraws.
        educationAdapter = new EducationAdapter(educationModels);
        educationAdapter.listener = EducationFragment.this;

        educationList.setAdapter(educationAdapter);
        educationList.setLayoutManager(new LinearLayoutManager(getContext()));
        addButton = rootView.findViewById(com.cv.creator.R.id.add_btn);
        viewPager = getActivity().findViewById(com.cv.creator.R.id.view_pager);

        // Initializing the instance of TabLayout implementation
        tabLayout = getActivity().findViewById(com.cv.creator.R.id.tabs);
        nextButton = rootView.findViewById(com.cv.creator.R.id.edu_next);
        addButton.setOnClickListener(new AddEducationClickListener(this));

        nextButton.setOnClickListener(view -> {
            // With an empty list, a toast is shown and the page does not change.
            if (educationModels.size() > 0) {
                saveEducationAndNext();
            } else Toast.makeText(getContext(), "Add your recent academic record!", Toast.LENGTH_SHORT).show();
        });

        // educationModels outlives the view, so it is cleared before reloading. Without this, a
        // recreated view would list every entry twice.
        if(!isEmpty(cvStore.getEducation())) {
            educationModels.clear();
            // Any parse failure is swallowed, which leaves the list empty after the clear above.
            try {
                Gson gson = new Gson();
                String json = cvStore.getEducation();
                if(!isEmpty(json)){
                    // EducationListType supplies the full List<EducationEntry> type, so Gson
                    // builds EducationEntry objects rather than generic maps.
                    List<EducationEntry> eModels = gson.fromJson(json,new EducationListType(this).getType());
                    for(EducationEntry model: eModels) {
                        educationModels.add(model);
                    }
                    educationAdapter.notifyDataSetChanged();
                }

            } catch (Exception ignored) {
            }
        }

        // Built from the context saved in onAttach, with android's simple_spinner_item row layout.
        ArrayAdapter adapter = new ArrayAdapter(context,
                android.R.layout.simple_spinner_item, markTypes);
        gpaDropdown.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same adapter and mark types as in onCreateView. It uses the context saved in onAttach.
        ArrayAdapter adapter = new ArrayAdapter(context,
                android.R.layout.simple_spinner_item, markTypes);
        gpaDropdown.setAdapter(adapter);
    }

    /**
     * Only the four text fields are cleared. The mark-type dropdown keeps its value, so the next
     * entry starts with the same type.
     */
    void clearInputFields() {
        degreeEdt.getText().clear();
        universityEdt.getText().clear();
        gradeEdt.getText().clear();
        yearEdt.getText().clear();
    }

    /**
     * The whole list is written as JSON over the stored value. An empty list is stored as "[]",
     * which FinishFragment treats as having no education.
     */
    public void saveEducations() {
        Gson gson = new Gson();
        String json = gson.toJson(educationModels);
        cvStore.setEducation(json);
        AppRepository.getInstance();
    }
    public void saveEducationAndNext() {
        Gson gson = new Gson();
        Log.e("mira", CvHelpers.newBuilderOf("educationModels: ").append(educationModels.toString()).toString());
        String json = gson.toJson(educationModels);

        Log.e("mira", "educationListToJson: "+json);

        cvStore.setEducation(json);
        AppRepository.getInstance();
        // The dialog shown here is dismissed by the delayed task below, which moves the pager to
        // index 5 after 500 ms.
        MainActivity.loadingDialog.show();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            // Code to execute after delay
            MainActivity.loadingDialog.dismiss();
            viewPager.setCurrentItem(5);
        }, 500); // Delay in milliseconds
    }

    @Override
    public void onItemRemoved(View view, int position) {
        educationModels.remove(position);
        educationAdapter.notifyDataSetChanged();
        saveEducations();

    }
}
