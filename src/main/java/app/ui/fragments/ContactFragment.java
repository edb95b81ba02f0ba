/*
 * Shows the contact page of the CV form. It fills the five fields from the shared UserProfile and,
 * when Next is pressed, checks them, saves them and moves the pager to index 2. The static field
 * references point at views only after onCreateView has run, because that is where they are taken
 * from the newly inflated layout. Each field also gets its own text watcher. Saving writes all
 * five trimmed values. Then, after half a second on the main thread, it dismisses the shared
 * loading dialog and switches tabs.
 */
package app.ui.fragments;

import static android.text.TextUtils.isEmpty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.cv.util.CvHelpers;
import app.prefs.UserProfile;

import com.cv.creator.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import androidx.fragment.app.Fragment;

public class ContactFragment extends Fragment {


    /**
     * The shared profile store. It is set in onCreateView, read there to fill the fields, and
     * written by saveContactAndNext.
     */
    public UserProfile cvStore;
    public View rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Button nextButton;
    /**
     * Static so that FinishFragment can focus these fields and set errors on them. Each onCreateView call
     * replaces them with the views from the newest layout.
     */
    public static TextInputEditText emailEdt,phoneEdt,secondPhoneEdt,addressEdt,linkEdt;
    public ContactFragment() {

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
        rootView = inflater.inflate(com.cv.creator.R.layout.fragment_contact, container, false);
        // The pager and the tabs belong to the hosting activity's layout, not this fragment's, so
        // they are looked up through getActivity().
        viewPager = getActivity().findViewById(com.cv.creator.R.id.view_pager);
        tabLayout = getActivity().findViewById(com.cv.creator.R.id.tabs);
        nextButton = rootView.findViewById(com.cv.creator.R.id.contact_next);

        emailEdt = rootView.findViewById(com.cv.creator.R.id.Edt1);
        phoneEdt = rootView.findViewById(com.cv.creator.R.id.Edt2);
        secondPhoneEdt = rootView.findViewById(com.cv.creator.R.id.pnoEdt_2);
        addressEdt = rootView.findViewById(com.cv.creator.R.id.adrsEdt);
        linkEdt = rootView.findViewById(com.cv.creator.R.id.linkEdt);
        cvStore = UserProfile.getInstance(getContext());

        // Setting default values if they exist in the cvStore
        if (!isEmpty(cvStore.getEmail())) {
            emailEdt.getText().clear();
            emailEdt.setText(cvStore.getEmail());
        }
        if (!isEmpty(cvStore.getPhoneNumber())) {
            phoneEdt.getText().clear();
            phoneEdt.setText(cvStore.getPhoneNumber());
        }
        if (!isEmpty(cvStore.getSecPhoneNumber())) {
            secondPhoneEdt.getText().clear();
            secondPhoneEdt.setText(cvStore.getSecPhoneNumber());
        }
        if (!isEmpty(cvStore.getAddress())) {
            addressEdt.getText().clear();
            addressEdt.setText(cvStore.getAddress());
        }
        if (!isEmpty(cvStore.getSocialMediaLink())) {
            linkEdt.getText().clear();
            linkEdt.setText(cvStore.getSocialMediaLink());
        }

        // Checks run in order: email, phone, address. The first empty one gets focus and an error,
        // and nothing is saved. The second phone and the link are optional.
        nextButton.setOnClickListener(view -> {
            MainActivity.preventDoubleClick(view);
            // Validate input fields
            String errorMessage = "Please fill this field";
            if (CvHelpers.isTextEmpty(emailEdt)) {
                emailEdt.requestFocus();
                emailEdt.setError("Please enter valid eTxt");
            } else if (CvHelpers.isTextEmpty(phoneEdt)) {
                phoneEdt.requestFocus();
                phoneEdt.setError(errorMessage);
            } else if (CvHelpers.isTextEmpty(addressEdt)) {
                addressEdt.requestFocus();
                addressEdt.setError(errorMessage);
            } else {
                // Proceed if validation passes
                MainActivity.loadingDialog.show();
                saveContactAndNext();
            }
        });

        // The watchers are added after the fields are filled from the store, so that filling does
        // not trigger them.
        emailEdt.addTextChangedListener(new EmailFieldWatcher(this));
        phoneEdt.addTextChangedListener(new PhoneFieldWatcher(this));
        secondPhoneEdt.addTextChangedListener(new SecondPhoneFieldWatcher(this));
        addressEdt.addTextChangedListener(new AddressFieldWatcher(this));
        linkEdt.addTextChangedListener(new TrimmedTextWatcher(this));

        return rootView;
    }


    public void saveContactAndNext() {
        // Save user input
        cvStore.setEmail(emailEdt.getText().toString().trim());
        cvStore.setPhoneNumber(phoneEdt.getText().toString().trim());
        cvStore.setSecPhoneNumber(secondPhoneEdt.getText().toString().trim());
        cvStore.setAddress(addressEdt.getText().toString().trim());
        cvStore.setSocialMediaLink(linkEdt.getText().toString().trim());

        // Navigate to the next tab after a short delay
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            MainActivity.loadingDialog.dismiss();
            // Index 2 is fixed here. If the order of the pager's tabs changes, this number must
            // change with it.
            viewPager.setCurrentItem(2); // Move to the next tab
        }, 500);
    }
}
