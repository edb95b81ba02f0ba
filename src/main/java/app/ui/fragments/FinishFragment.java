/*
 * Runs the last page of the CV flow. It shows either a template grid or a create button, and both
 * paths end in createCv. createCv checks the stored profile one value at a time in a fixed order.
 * The first value that is missing or invalid moves the pager to that page and focuses the matching
 * static field of that page's fragment, and in most cases a toast is shown too. Only when every
 * check passes and at least one activity has a true status does it start ShowCv with
 * Settings.templateCode and show an interstitial. The static fields it uses must already have been
 * set by those fragments' onCreateView.
 */
package app.ui.fragments;

import static android.text.TextUtils.isEmpty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.PresetTemplateAdapter;
import app.cv.util.CvHelpers;
import app.model.cv.ActivityEntry;
import app.prefs.UserProfile;
import app.settings.Settings;
import app.ui.listeners.ItemRemoveListener;

import com.google.gson.reflect.TypeToken;

import com.cv.creator.activities.Dashboard;
import com.cv.creator.activities.ShowCv;
import com.google.gson.Gson;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Last page. It shows either a two-column template grid or a create button, depending on
 * Settings.pickTemplateOnFinish.
 */
public class FinishFragment extends Fragment implements ItemRemoveListener {

    public UserProfile cvStore;
    public RecyclerView templateList;
    public PresetTemplateAdapter templateAdapter;
    public View rootView;
    public ViewPager viewPager;
    public Context context;
    public Button createButton;
    public CardView createLayout;
    public FinishFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(com.cv.creator.R.layout.fragment_finish, container, false);
        cvStore = UserProfile.getInstance(getContext());
        templateList = rootView.findViewById(com.cv.creator.R.id.template_recycle_view);
        // The pager belongs to the hosting activity, so it is looked up there. It is needed to
        // send the user back to a page that has a missing value.
        viewPager = requireActivity().findViewById(com.cv.creator.R.id.view_pager);
        createButton = rootView.findViewById(com.cv.creator.R.id.create_btn);
        createLayout = rootView.findViewById(com.cv.creator.R.id.create_layout);

        // When set, the create button is hidden and picking a template starts createCv through
        // onItemRemoved.
        if(Settings.pickTemplateOnFinish)   // template list only
        {
            createLayout.setVisibility(View.GONE);
            templateList.setVisibility(View.VISIBLE);
            templateList.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            templateList.setLayoutManager(layoutManager);

            rootView.findViewById(com.cv.creator.R.id.create_btn).setVisibility(View.GONE);
            // The adapter calls back through listener, and onItemRemoved here treats that call as
            // a template pick.
            templateAdapter = new PresetTemplateAdapter(context);
            templateAdapter.listener = FinishFragment.this;
            templateList.setAdapter(templateAdapter);
        }
        else{
            // runOnUiThread, when called from the main thread, runs the task at once, so the
            // visibility is set before rootView is returned.
            requireActivity().runOnUiThread(()->{
                createLayout.setVisibility(View.VISIBLE);
                templateList.setVisibility(View.GONE);
            });
        }
        createButton.setOnClickListener(view -> {
            createCv();
        });

        return rootView;
    }

    public final void createCv() {
        Log.e("TAG", CvHelpers.newBuilderOf("showCv: ").append(cvStore.getName()).toString());
        // acLst holds every parsed activity. filteredLst holds only those whose status is true,
        // and only filteredLst decides whether the CV can be shown.
        ArrayList<ActivityEntry> filteredLst = new ArrayList<>();
        ArrayList<ActivityEntry> acLst = new ArrayList<>();
        String json = cvStore.getActivities();
        Type listType = new TypeToken<List<ActivityEntry>>() {}.getType();

        // The stored activities value must be a JSON list. Gson returns null for a null or empty
        // string, and size() below would then throw.
        acLst = new Gson().fromJson(json, listType);
        // Keep the activities whose status is set
        for (int i = 0; i < acLst.size(); i++) {
            ActivityEntry activity = acLst.get(i);
            if (activity.status){
                filteredLst.add(activity);
            }
        }
        // msg is shown as a toast only by the branches that reach the end of the method: name,
        // language, job, email, email format, phone, address and skills. The branches that return
        // early show no msg.
        String msg = "";
        if (isEmpty(cvStore.getName())) {
            msg = "Enter name";
            // The focus and the error are set 10 ms later, as a posted task on the pager, after
            // this call has switched nothing yet.
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(0);
                // IntroFragment's static fields must already have been set by its onCreateView
                // before this task runs.
                IntroFragment.nameEdit.requestFocus();
                IntroFragment.nameEdit.setError("Please fill this field");
            }, 10);
        } else if (isEmpty(cvStore.getLanguage())) {
            msg = "Enter language";
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(0);
                IntroFragment.langEdit.requestFocus();
                IntroFragment.langEdit.setError("Please fill this field");
            }, 10);
        } else if (isEmpty(cvStore.getJobField())) {
            msg = "Enter job";
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(0);
                IntroFragment.jobEdit.requestFocus();
                IntroFragment.jobEdit.setError("Please fill this field");
            }, 10);
        } else if (isEmpty(cvStore.getEmail())) {
            msg = "Enter text";
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(1);
                ContactFragment.emailEdt.requestFocus();
                ContactFragment.emailEdt.setError("Please fill this field");
            }, 10);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(cvStore.getEmail()).matches()) {
            msg = "Enter valid text address";
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(1);
                ContactFragment.emailEdt.requestFocus();
                ContactFragment.emailEdt.setError("Enter valid text address");
            }, 10);
        } else if (isEmpty(cvStore.getPhoneNumber())) {
            msg = "Enter phone";
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(1);
                ContactFragment.phoneEdt.requestFocus();
                ContactFragment.phoneEdt.setError("Please fill this field");
            }, 10);
        } else if (isEmpty(cvStore.getAddress())) {
            msg = "Enter address";
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(1);
                ContactFragment.addressEdt.requestFocus();
                ContactFragment.addressEdt.setError("Please fill this field");
            }, 10);
        } else if (isEmpty(cvStore.getAbout())) {
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(2);
                AboutFragment.aboutEdit.requestFocus();
                AboutFragment.aboutEdit.setError("Please fill this field");
            }, 10);
            return;

        } else if (isEmpty(cvStore.getEducation()) || cvStore.getEducation().equals("[]")) {

            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(4);
                Toast.makeText(context, "Add atleast one education", Toast.LENGTH_SHORT).show();
                // Focuses the first empty form field, in the order degree, university, grade, mark
                // type. The year field is not checked here.
                if (isEmpty(EducationFragment.degreeEdt.getText().toString().trim())) {
                    EducationFragment.degreeEdt.requestFocus();
                    EducationFragment.degreeEdt.setError("Please fill this field");
                } else if (isEmpty(EducationFragment.universityEdt.getText().toString().trim())) {
                    EducationFragment.universityEdt.requestFocus();
                    EducationFragment.universityEdt.setError("Please fill this field");
                } else if (isEmpty(EducationFragment.gradeEdt.getText().toString().trim())) {
                    EducationFragment.gradeEdt.requestFocus();
                    EducationFragment.gradeEdt.setError("Please fill this field");
                }
                else if (isEmpty(EducationFragment.gpaDropdown.getText().toString().trim())) {
                    EducationFragment.gpaDropdown.requestFocus();
                    Toast.makeText(context, "Select mark type", Toast.LENGTH_SHORT).show();
                }
            }, 10);
            return;
        }
        else if (isEmpty(cvStore.getSkills()) || cvStore.getSkills().equals("[]")) {
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(3);
            }, 10);
            msg = "Add  atleast on skill";
        } else if (!filteredLst.isEmpty()) {
            // Needs at least one activity whose status is true. Settings.templateCode is passed as the
            // template code.
            Intent intent = new Intent(getActivity(), ShowCv.class);
            intent.putExtra("template_code", Settings.templateCode);
            startActivity(intent);
            Dashboard.adManager.showInterstitial(requireActivity());
            return;
        } else {
            // With no activity whose status is true, the pager moves to index 10 and no toast is
            // shown.
            viewPager.postDelayed(()-> viewPager.setCurrentItem(10),10);
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only positions 0 to 3 are accepted. Each becomes Settings.templateCode, which is then used as
     * template_code. Any other position does nothing.
     */
    @Override
    public void onItemRemoved(View view, int position) {
        int templateCode;
        switch (position) {
            case 0:
                templateCode = 0;
                break;
            case 1:
                templateCode = 1;
                break;
            case 2:
                templateCode = 2;
                break;
            case 3:
                templateCode = 3;
                break;
            default:
                return;
        }
        // Settings.templateCode is static, so the picked code also applies to later createCv
        // calls. For example, position 2 gives code 2, which is passed as the template_code extra.
        Settings.templateCode = templateCode;
        createCv();

    }


}
