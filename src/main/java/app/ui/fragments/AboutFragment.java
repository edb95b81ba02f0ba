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

import d.m.d.m;

/**
 * About page of the intro pager. Its text is saved on next, and the pager moves to page 3.
 */
public class AboutFragment extends m {

    public View rootView;
    public UserProfile profileStore;
    public static EditText aboutEdit;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Button nextButton;

    public AboutFragment() {
        // Required empty public constructor
    }


    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        if (this.t_2 != null) {
            String mParam1 = this.t_2.getString("param1");
            String mParam2 = this.t_2.getString("param2");
        }
    }

    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(com.cv.creator.R.layout.fragment_about, container, false);
        viewPager = t0().findViewById(com.cv.creator.R.id.view_pager);
        tabLayout = t0().findViewById(com.cv.creator.R.id.tabs);

        nextButton = rootView.findViewById(com.cv.creator.R.id.about_next);
        aboutEdit = rootView.findViewById(com.cv.creator.R.id.aboutEdt);

        profileStore = UserProfile.getInstance(k());
        // loading from local storage
        if (!TextUtils.isEmpty(profileStore.getAbout())) {
            aboutEdit.getText().clear();
            aboutEdit.setText(profileStore.getAbout());
        }

        aboutEdit.addTextChangedListener(new AboutTextWatcher(this));
        nextButton.setOnClickListener(this::onNextClicked);

        return rootView;
    }

    /**
     * Saves first and navigates after a 500 ms delay. The loading dialog stays up for that delay
     * and is dismissed right before the page change.
     */
    public void onNextClicked(View view) {

        // loadingDialog is static on MainActivity, so it must exist before this fragment's next
        // button is used.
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
    public void h0() {
        R = true;
    }
}
