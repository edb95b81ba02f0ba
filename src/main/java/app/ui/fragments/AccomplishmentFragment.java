/*
 * Lets the user build a list of accomplishments, each a title and a description. The list lives in
 * the accomplishments field, which the adapter shares. Each add or removal updates the list and
 * refreshes the adapter. It then saves the whole list as Gson JSON under the "accomplishment" key
 * of UserProfile's preferences and calls AppRepository.saveAll. onCreateView reloads that JSON
 * into the list, and the next button moves the activity's pager to page 10 after 500 ms.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.cv.util.CvHelpers;
import app.model.repository.AppRepository;
import app.model.cv.Accomplishment;
import app.adapters.AccomplishmentAdapter;
import app.prefs.UserProfile;
import app.ui.listeners.ItemRemoveListener;

import com.google.gson.Gson;

import com.cv.creator.activities.MainActivity;
import com.google.android.material.textfield.TextInputEditText;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class AccomplishmentFragment extends Fragment
        implements ItemRemoveListener {
    public View rootView;
    /**
     * Backs the adapter directly, so changes here show after notifyDataSetChanged; it outlives a
     * recreated view, which is why the reload below clears it first.
     */
    public ArrayList<Accomplishment> accomplishments = new ArrayList<>();
    public TextInputEditText titleEdit, descEdit;
    public UserProfile profileStore;
    public Button addButton, nextButton;
    public AccomplishmentAdapter adapter;
    public RecyclerView recyclerView;

    public ViewPager viewPager;

    public AccomplishmentFragment() {
        // Required empty public constructor
    }

    public final void clearInputs() {
        titleEdit.getText().clear();
        descEdit.getText().clear();
    }

    @Override
    public void onItemRemoved(View view, int indexOfItem) {
        // indexOfItem must be a valid position in accomplishments, or remove throws
        // IndexOutOfBoundsException.
        accomplishments.remove(indexOfItem);
        adapter.notifyDataSetChanged();
        // Saving after each removal keeps the stored JSON matching the list on screen.
        saveAccomplishments();
    }

    public void saveAccomplishments() {
        // The whole list is rewritten each time; an empty list serializes as [].
        String value = new Gson().toJson(accomplishments);
        // apply() queues the write asynchronously instead of blocking the click handler.
        profileStore.prefs.edit().putString("accomplishment", value).apply();
        AppRepository.getInstance().saveAll();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(com.cv.creator.R.layout.fragment_accomplisment, container, false);
        profileStore = UserProfile.getInstance(getContext());

        viewPager = requireActivity().findViewById(com.cv.creator.R.id.view_pager);

        titleEdit = rootView.findViewById(com.cv.creator.R.id.prjTitleEdt);
        descEdit = rootView.findViewById(com.cv.creator.R.id.prjDescEdt);
        addButton = rootView.findViewById(com.cv.creator.R.id.add_btn);
        nextButton = rootView.findViewById(com.cv.creator.R.id.accomlisment_next);
        recyclerView = rootView.findViewById(com.cv.creator.R.id.accomplismentList);

        recyclerView = rootView.findViewById(com.cv.creator.R.id.accomplismentList);
        adapter = new AccomplishmentAdapter(accomplishments);
        // Registers this fragment as the adapter's ItemRemoveListener, so removals reach
        // onItemRemoved.
        adapter.listener = AccomplishmentFragment.this;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        addButton.setOnClickListener(view -> {
            // The title is checked before the description, so only the first empty field gets
            // focus and the error message.
            if (CvHelpers.isTextEmpty(titleEdit)) {
                titleEdit.requestFocus();
                titleEdit.setError("Please fill this field");
                return;
            }

            if (CvHelpers.isTextEmpty(descEdit)) {
                descEdit.requestFocus();
                descEdit.setError("Please fill this field");
                return;
            }

            Accomplishment accomplishment = new Accomplishment(CvHelpers.getTrimmedText(titleEdit), CvHelpers.getTrimmedText(descEdit));
            accomplishments.add(accomplishment);
            adapter.notifyDataSetChanged();

            saveAccomplishments();
            // Inputs are cleared only after the entry is stored, and only when both fields passed
            // the checks.
            clearInputs();
        });

        nextButton.setOnClickListener(view -> {
            final Handler handler = new Handler(android.os.Looper.getMainLooper());
            // After 500 ms on the main thread the dialog is dismissed and the pager jumps to page
            // 10.
            handler.postDelayed(() -> {

                MainActivity.loadingDialog.dismiss();
                viewPager.setCurrentItem(10);
            }, 500);

        });



        if (!TextUtils.isEmpty(profileStore.getAccomplishment())) {
            // Clearing before addAll stops a recreated view from doubling the entries already held
            // in the field.
            accomplishments.clear();
            // Any exception while parsing, including a null result passed to addAll, is swallowed
            // and leaves the list empty.
            try {
                Gson gson = new Gson();
                String json = profileStore.getAccomplishment(); // stored JSON
                if (!TextUtils.isEmpty(json)) {
                    // The token carries the full generic type List<Accomplishment>, which a plain
                    // class literal cannot express after erasure.
                    java.lang.reflect.Type token = new AccomplishmentListToken(this).getType();
                    List<Accomplishment> list = gson.fromJson(json, token); // returns List<Accomplishment> from JSON
                    accomplishments.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }

        return rootView;
    }



}
