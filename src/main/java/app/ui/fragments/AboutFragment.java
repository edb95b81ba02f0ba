/*
 * Edits the free-text about section of the CV. onCreateView binds the views, fills the field from
 * UserProfile when a value is stored there, and attaches an AboutTextWatcher. The next button
 * writes the trimmed text back to the same store and shows MainActivity's loading dialog; half a
 * second later, on the main thread, it dismisses the dialog and moves the activity's ViewPager to
 * page 3.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import app.prefs.UserProfile;

import com.cv.creator.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;

public class AboutFragment extends Fragment {

    public View rootView;
    public UserProfile profileStore;
    /**
     * Static, so it holds the field bound by the most recent onCreateView of any instance.
     */
    public static EditText aboutEdit;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Button nextButton;

    public AboutFragment() {
        // Required empty public constructor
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(com.cv.creator.R.layout.fragment_about, container, false);
        // The pager and tabs belong to the hosting activity, not to this layout, so they are
        // looked up there.
        viewPager = requireActivity().findViewById(com.cv.creator.R.id.view_pager);
        tabLayout = requireActivity().findViewById(com.cv.creator.R.id.tabs);

        nextButton = rootView.findViewById(com.cv.creator.R.id.about_next);
        aboutEdit = rootView.findViewById(com.cv.creator.R.id.aboutEdt);

        profileStore = UserProfile.getInstance(getContext());
        // loading from local storage
        if (!TextUtils.isEmpty(profileStore.getAbout())) {
            // Clearing first and then setting replaces whatever the field held; an empty stored
            // value leaves the field untouched.
            aboutEdit.getText().clear();
            aboutEdit.setText(profileStore.getAbout());
        }

        // The watcher is attached after the restore, so filling the field from storage does not
        // trigger it.
        aboutEdit.addTextChangedListener(new AboutTextWatcher(this));
        nextButton.setOnClickListener(this::onNextClicked);

        return rootView;
    }

    public void onNextClicked(View view) {

        MainActivity.loadingDialog.show();
        profileStore.setAbout(aboutEdit.getText().toString().trim());

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {

            MainActivity.loadingDialog.dismiss();
            viewPager.setCurrentItem(3);
        }, 500);

        MainActivity.preventDoubleClick(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
