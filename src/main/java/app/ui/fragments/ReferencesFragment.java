/*
 * Collects reference contacts (person, position, company, phone, email) into a list shown in a
 * RecyclerView and stored as JSON under the preference key "references". onCreateView binds the
 * views, builds the adapter over the references field, wires the add and next buttons and then
 * reloads any stored list into that same field. Adding and removing both mutate the list, refresh
 * the adapter and rewrite the whole JSON. The next button saves nothing; it only moves the
 * activity's ViewPager to page 8 after a short loading dialog.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.ReferenceAdapter;
import app.cv.util.CvHelpers;
import app.model.cv.Reference;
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
import java.util.List;

public class ReferencesFragment extends Fragment implements ItemRemoveListener {
    public UserProfile prefs;
    public ViewPager viewPager;
    public ReferenceAdapter adapter;
    public ArrayList<Reference> references = new ArrayList<>();
    public Button addButton;
    public Button nextButton;
    public TextInputEditText personNameEdit;
    public TextInputEditText positionTitleEdit;
    public TextInputEditText companyNameEdit;
    public TextInputEditText phoneEdit;
    public TextInputEditText emailEdit;
    public RecyclerView referenceList;
    public View rootView;

    /**
     * Empties all five inputs after a successful add so the next reference starts from a blank
     * form.
     */
    public final void clearFields() {
        this.personNameEdit.getText().clear();
        this.positionTitleEdit.getText().clear();
        this.companyNameEdit.getText().clear();
        this.phoneEdit.getText().clear();
        this.emailEdit.getText().clear();
    }

    /**
     * Writes the whole list each time, so after any add or remove the stored value equals the
     * in-memory list; apply() persists it in the background.
     */
    public void saveReferences() {
        prefs.prefs.edit().putString("references", new Gson().toJson(this.references)).apply();
        AppRepository.getInstance();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_references, viewGroup, false);
        this.prefs = UserProfile.getInstance(getContext());
        this.viewPager = getActivity().findViewById(R.id.view_pager);
        this.personNameEdit = rootView.findViewById(R.id.personNameEdt);
        this.positionTitleEdit = rootView.findViewById(R.id.positionTitleEdt);
        this.companyNameEdit = rootView.findViewById(R.id.compNameEdt);
        this.phoneEdit = rootView.findViewById(R.id.pEdt);
        this.emailEdit = rootView.findViewById(R.id.eEdt);
        this.addButton = rootView.findViewById(R.id.add_btn);
        this.nextButton = rootView.findViewById(R.id.reference_next);
        this.referenceList = rootView.findViewById(R.id.reference_list);
        // The adapter is built over the references field; every change below mutates that list in
        // place and then calls notifyDataSetChanged.
        this.adapter = new ReferenceAdapter(references);
        this.adapter.listener = this;
        this.referenceList.setAdapter(this.adapter);
        this.referenceList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Shows the loading dialog, then after 500 ms on the main looper dismisses it and switches
        // the shared ViewPager to page 8.
        nextButton.setOnClickListener(v -> {
            MainActivity.loadingDialog.show();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                MainActivity.loadingDialog.dismiss();
                this.viewPager.setCurrentItem(8);
            }, 500L);

        });

        addButton.setOnClickListener(v -> {
            // The five fields are checked in order person, position, company, phone, email; only
            // the first empty one gets focus and an error, and an entry is added only when all
            // five are filled.
            if (CvHelpers.isTextEmpty(personNameEdit)) {
                this.personNameEdit.requestFocus();
                this.personNameEdit.setError("Please fill this field");
            } else if (CvHelpers.isTextEmpty(this.positionTitleEdit)) {
                this.positionTitleEdit.requestFocus();
                this.positionTitleEdit.setError("Please fill this field");
            } else if (CvHelpers.isTextEmpty(this.companyNameEdit)) {
                this.companyNameEdit.requestFocus();
                this.companyNameEdit.setError("Please fill this field");
            } else if (CvHelpers.isTextEmpty(this.phoneEdit)) {
                this.phoneEdit.requestFocus();
                this.phoneEdit.setError("Please fill this field");
            } else if (!CvHelpers.isTextEmpty(this.emailEdit)) {
                // The entry is built from the trimmed texts, appended, shown and saved with the
                // whole list before the form is emptied.
                Reference reference = new Reference(CvHelpers.getTrimmedText(this.personNameEdit), CvHelpers.getTrimmedText(this.positionTitleEdit), CvHelpers.getTrimmedText(this.companyNameEdit), CvHelpers.getTrimmedText(this.phoneEdit), CvHelpers.getTrimmedText(this.emailEdit));
                this.references.add(reference);
                this.adapter.notifyDataSetChanged();
                saveReferences();

                this.clearFields();

            } else {
                // Reached when the first four fields are filled and email is empty; the email is
                // checked only for emptiness here, not for format.
                this.emailEdit.requestFocus();
                this.emailEdit.setError("Please enter valid text");
            }
        });

        // Clearing first keeps a repeated onCreateView on the same fragment instance from
        // appending the stored entries a second time.
        if (!TextUtils.isEmpty(prefs.getReferences())) {
            references.clear();
            // A parse failure is swallowed and leaves the list empty, because it was cleared above
            // and addAll runs only after fromJson returns.
            try {
                Gson gson = new Gson();
                String json = prefs.getReferences();

                if (!TextUtils.isEmpty(json)) {
                    Type listType = new ReferenceListToken(this).getType();
                    List<Reference> storedReferences = gson.fromJson(json, listType);
                    // An empty stored list leaves the cleared list as it is and skips the refresh.
                    if (!storedReferences.isEmpty()) {
                        references.addAll(storedReferences);
                        this.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
            }
        }

        return rootView;
    }

    @Override
    public void onItemRemoved(View view, int position) {

        // position must index into references, or ArrayList.remove throws
        // IndexOutOfBoundsException; the list, the adapter and the stored JSON are updated in that
        // order.
        references.remove(position);
        this.adapter.notifyDataSetChanged();
        saveReferences();
    }


}
