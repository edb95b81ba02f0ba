/*
 * Form page in a ViewPager where the user picks activities and adds custom ones. When the view is
 * built it seeds the stored activities JSON with HobbyList.hobbies if nothing is stored, then
 * builds an ActivityAdapter from preferences. Every change (a custom entry, a Next click, each
 * pager scroll callback) serialises the adapter's activities list back to preferences through
 * saveActivities. The page listener is registered in onCreateView and removed in onDestroyView, so
 * its saves only run while a view exists.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.ActivityAdapter;
import app.hobbies.HobbyList;
import app.model.cv.ActivityEntry;
import app.model.repository.AppRepository;
import app.prefs.UserProfile;

import com.google.gson.Gson;

import com.cv.creator.R;
import com.cv.creator.activities.MainActivity;

import androidx.fragment.app.Fragment;

public class ActivitiesFragment extends Fragment {

    public View rootView;

    public ViewPager viewPager;

    /**
     * Entry box for a custom activity; it gets focus when the view is built and again from
     * ActivitiesPageListener when the pager selects position 10.
     */
    public EditText otherEt;

    public ImageView addOtherBtn;
    public Button nextBtn;

    public RecyclerView activitiesRecycler;
    /**
     * Stored in onAttach and used for the duplicate Toast.
     */
    public Context context;


    /**
     * Its activities list is what saveActivities serialises and what onAddOtherClick searches for
     * duplicates.
     */
    public ActivityAdapter activitiesAdapter;
    public UserProfile preferences;
    /** Added to the activity's pager with each view and removed when the view goes. */
    public ActivitiesPageListener pageListener;

    public ActivitiesFragment() {
        // Required empty public constructor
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
        rootView = inflater.inflate(R.layout.fragment_activites, container, false);

        // Looked up in the host activity rather than rootView because the pager is part of the
        // activity's layout; getActivity() must be non-null here.
        viewPager = getActivity().findViewById(R.id.view_pager);
        otherEt = rootView.findViewById(R.id.otherEt);
        otherEt.requestFocus();
        addOtherBtn = rootView.findViewById(R.id.addOtherBtn);
        activitiesRecycler = rootView.findViewById(R.id.activitiesRecyclerview);

        nextBtn = rootView.findViewById(R.id.activities_next);

        nextBtn.setOnClickListener(view -> {
            saveActivities();
            MainActivity.loadingDialog.show();
            // The save has already run synchronously; the dialog then stays up for 500 ms on the
            // main looper before the pager moves.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                MainActivity.loadingDialog.dismiss();
                // Index 11 is one past position 10, where ActivitiesPageListener refocuses
                // otherEt.
                viewPager.setCurrentItem(11);
            }, 500);
        });

        pageListener = new ActivitiesPageListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        addOtherBtn.setOnClickListener(this::onAddOtherClick);

        preferences = UserProfile.getInstance(getContext());

        // A missing or empty stored list is replaced with HobbyList.hobbies as JSON, and the
        // adapter is only constructed after that default has been stored.
        if (TextUtils.isEmpty(preferences.getActivities())) {
            Gson gson = new Gson();
            String json = gson.toJson(HobbyList.hobbies);
            preferences.setActivities(json);
            activitiesAdapter = new ActivityAdapter(preferences);
        } else {
            activitiesAdapter = new ActivityAdapter(preferences);
        }

        activitiesRecycler.setAdapter(activitiesAdapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPager.removeOnPageChangeListener(pageListener);
    }


    public void onAddOtherClick(View v) {

        String s = otherEt.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return;
        }

        boolean isAlreadyExits = false;
        // Scans the whole list without stopping early; a match in any letter case blocks the add,
        // e.g. "chess" against a stored "Chess".
        for (int i = 0; i < activitiesAdapter.activities.size(); i++) {
            if (activitiesAdapter.activities.get(i).name.equalsIgnoreCase(s))
                isAlreadyExits = true;
        }

        if (!isAlreadyExits) {
            // The new entry is saved at once, so the stored JSON already includes it when the box
            // is cleared.
            activitiesAdapter.addActivity(new ActivityEntry(s, true));
            saveActivities();
            otherEt.getText().clear();
        } else
            Toast.makeText(context, "Already added!", Toast.LENGTH_SHORT).show();
    }


    public void saveActivities() {
        Gson gson = new Gson();
        String json = gson.toJson(activitiesAdapter.activities);
        preferences.setActivities(json);

        // The JSON is written before this check, so when the repository is null the write is still
        // issued and the NullPointerException then reaches the caller, whether that is the Next
        // click, the add button or the page listener.
        if (AppRepository.getInstance() == null) {
            throw new NullPointerException();
        }
    }
}
