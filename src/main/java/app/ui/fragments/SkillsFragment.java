/*
 * Collects skills, each with a percentage level picked from a 10-to-100 dropdown, lists them in a
 * RecyclerView and stores the list as JSON under the preference key "skills". onCreateView binds
 * the views, builds the adapter over the skills field, reloads any stored list into it and wires
 * the buttons. addSkill and onItemRemoved each change the list, refresh the adapter and rewrite
 * the stored JSON. The next button requires at least one skill, saves once more and then moves the
 * activity's ViewPager to page 4 after a short loading dialog.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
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

import app.adapters.SkillAdapter;
import app.model.Skill;
import app.model.repository.AppRepository;
import app.prefs.UserProfile;
import app.ui.listeners.ItemRemoveListener;
import com.google.gson.Gson;

import com.cv.creator.R;
import com.cv.creator.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SkillsFragment extends Fragment implements ItemRemoveListener {
    public SkillAdapter adapter;
    public TextInputEditText skillEdit;
    public AutoCompleteTextView skillLevelEdit;
    public Button addButton;
    public RecyclerView skillList;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View rootView;
    public ArrayList<Skill> skills = new ArrayList<>();
    /**
     * Choices for the level dropdown; ArrayAdapter shows each Integer through toString, so the
     * field receives "10" through "100", which the add check then parses.
     */
    public Integer[] skillLevels = new Integer[]{10, 20, 30, 40, 50, 60, 70, 80, 90, 100};
    public Button nextButton;
    public UserProfile prefs;

    public void saveSkills() {
        prefs.prefs.edit().putString("skills", new Gson().toJson(this.skills)).apply();
        AppRepository.getInstance();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_skills, viewGroup, false);
        this.skillEdit = this.rootView.findViewById(R.id.editTextInputSkills);
        this.skillLevelEdit = this.rootView.findViewById(R.id.progressTextInputSkills);
        this.skillList = rootView.findViewById(R.id.skill_listview);
        this.skillList.setHasFixedSize(true);
        this.skillList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over the skills field; reload, add and remove mutate that list in
        // place and then call notifyDataSetChanged.
        this.adapter = new SkillAdapter(skills);
        this.adapter.listener = this;
        this.skillList.setAdapter(this.adapter);

        this.addButton = this.rootView.findViewById(R.id.skill_add_btn);
        this.skillLevelEdit = rootView.findViewById(R.id.progressTextInputSkills);
        // TYPE_NULL stops the keyboard from editing the level field, so its text comes from
        // picking a dropdown entry.
        skillLevelEdit.setInputType(InputType.TYPE_NULL);
        this.viewPager = requireActivity().findViewById(R.id.view_pager);
        this.tabLayout = requireActivity().findViewById(R.id.tabs);
        nextButton = this.rootView.findViewById(R.id.skill_next);
        this.prefs = UserProfile.getInstance(getContext());

        ArrayAdapter<Integer> autoCompleteAdp = new ArrayAdapter<>(requireActivity(), R.layout.skill_dropdown_item, skillLevels);
        skillLevelEdit.setAdapter(autoCompleteAdp);
        // Clearing first keeps a repeated onCreateView on the same fragment instance from
        // appending the stored skills a second time.
        if (!TextUtils.isEmpty(prefs.getSkills())) {
            skills.clear();
            // A parse failure is swallowed and leaves the list empty, because it was cleared above
            // and addAll runs only after fromJson returns.
            try {
                Gson gson = new Gson();
                String json = prefs.getSkills();

                if (!TextUtils.isEmpty(json)) {
                    Type listType = new SkillsTypeToken(this).getType();
                    // This local list shadows the field of the same name, which is why the field
                    // is reached as this.skills below.
                    List<Skill> skills = gson.fromJson(json, listType);
                    if (!skills.isEmpty()) {
                        this.skills.addAll(skills);
                        this.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
            }
        }

        // The skill must be non-blank after trimming, and the level must be non-blank and parse to
        // at most 100; for example "70" passes and is stored as the text "70". Only the first
        // failing field gets an error.
        this.addButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(this.skillEdit.getText().toString().trim())) {
                this.skillEdit.setError("please enter your skill");
            } else if (TextUtils.isEmpty(this.skillLevelEdit.getText().toString().trim()) || Integer.parseInt(this.skillLevelEdit.getText().toString()) > 100) {
                this.skillLevelEdit.setError("please enter valid skill");
            } else {

                // addSkill receives both texts as typed, without trimming.
                addSkill(this.skillEdit.getText().toString(), this.skillLevelEdit.getText().toString());
            }
        });
        // Without any skill the user gets a toast and stays on this page; otherwise the list is
        // saved, the loading dialog shows for 500 ms and the shared ViewPager switches to page 4.
        this.nextButton.setOnClickListener(v -> {
            MainActivity.preventDoubleClick(v);
            if (skills.size() > 0) {
                saveSkills();
                MainActivity.loadingDialog.show();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    MainActivity.loadingDialog.dismiss();
                    this.viewPager.setCurrentItem(4);
                }, 500L);
            } else {
                Toast.makeText(getContext(), "Add your at least one skill!", Toast.LENGTH_SHORT).show();
            }
        });
        return this.rootView;
    }

    /**
     * Stores the level as text, refreshes the list, saves the whole list and then empties both
     * inputs for the next entry.
     */
    public final void addSkill(String skill, String skillLevel) {
        this.skills.add(new Skill(skill, skillLevel));
        this.adapter.notifyDataSetChanged();
        saveSkills();
        this.skillEdit.getText().clear();
        this.skillLevelEdit.getText().clear();

    }

    @Override
    public void onItemRemoved(View view, int position) {

        // position must index into skills, or ArrayList.remove throws IndexOutOfBoundsException;
        // the list changes before the refresh and the save so all three agree.
        skills.remove(position);
        this.adapter.notifyDataSetChanged();
        saveSkills();
    }
}
