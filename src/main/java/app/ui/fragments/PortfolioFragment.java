/*
 * Portfolio page of the pager form: three text inputs, a list view and Add and Next buttons.
 * portfolioItems is the list given to PortfolioAdapter, and it is also the list the fragment
 * edits, serialises and reloads. The Add and Next clicks are delegated to AddEntryClickListener
 * and NextPageClickListener, each built with this fragment. The fragment registers itself as the
 * adapter's listener so that row removals come back to onItemRemoved.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.PortfolioAdapter;
import app.model.cv.PortfolioItem;
import app.model.repository.AppRepository;
import app.prefs.UserProfile;
import app.ui.listeners.ItemRemoveListener;

import com.google.gson.Gson;

import com.cv.creator.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Form page for portfolio entries. The list is loaded from stored JSON when the view is created
 * and written back whenever an entry is added or removed.
 */
public class PortfolioFragment extends Fragment implements ItemRemoveListener {
    public View rootView;
    public TextInputEditText titleEdt, descEdt, linkEdt;
    public RecyclerView portfolioList;
    public PortfolioAdapter portfolioAdapter;
    /**
     * Created with the fragment rather than the view, so it outlives view re-creation;
     * onCreateView clears it before reloading.
     */
    public ArrayList<PortfolioItem> portfolioItems = new ArrayList<>();

    public Button addBtn;
    public ViewPager viewPager;
    public Button nextBtn;
    public UserProfile preferences;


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
        rootView = inflater.inflate(R.layout.fragment_portfolio, container, false);

        preferences = UserProfile.getInstance(getContext());
        titleEdt = rootView.findViewById(R.id.prjTitleEdt);
        descEdt = rootView.findViewById(R.id.prjDescEdt);
        linkEdt = rootView.findViewById(R.id.prjLinkEdt);

        portfolioList = rootView.findViewById(R.id.portfolioList);
        portfolioAdapter = new PortfolioAdapter(portfolioItems);
        portfolioAdapter.listener = this;
        portfolioList.setAdapter(portfolioAdapter);
        portfolioList.setLayoutManager(new LinearLayoutManager(getContext()));

        addBtn = rootView.findViewById(R.id.add_btn);
        addBtn.setOnClickListener(new AddEntryClickListener(this));

        // Taken from the host activity's layout; getActivity() must be non-null here.
        viewPager = getActivity().findViewById(R.id.view_pager);

        nextBtn = rootView.findViewById(R.id.portfolio_next);
        nextBtn.setOnClickListener(new NextPageClickListener(this));

        if (!TextUtils.isEmpty(preferences.getPortfolio())) {
            // Cleared first because the list outlives the view; without this, each re-creation
            // would append the stored entries a second time.
            portfolioItems.clear();
            // If parsing throws, the empty catch below swallows it and the list stays empty after
            // the clear above.
            try {
                Gson gson = new Gson();
                String json = preferences.getPortfolio();
                if (!TextUtils.isEmpty(json)) {
                    List<PortfolioItem> items = gson
                            .fromJson(json, new PortfolioListToken(this).getType());
                    // A stored empty array leaves the list empty, with no redraw.
                    if (!items.isEmpty()) {
                        portfolioItems.addAll(items);
                        portfolioAdapter.notifyDataSetChanged();
                    }
                }

            } catch (Exception e) {
            }
        }

        return rootView;
    }

    public void savePortfolio() {

        Gson gson = new Gson();
        String json = gson.toJson(portfolioItems);
        // Writes straight to prefs under the key "portfolio" rather than through a setter, while
        // the load in onCreateView reads through getPortfolio().
        preferences.prefs.edit().putString("portfolio", json).apply();

        // Checked after the write has been issued, so a null repository makes onItemRemoved throw
        // NullPointerException after the JSON is already stored.
        if (AppRepository.getInstance() == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void onItemRemoved(View view, int position) {
        // position must be a current index into portfolioItems, or remove throws
        // IndexOutOfBoundsException. Saving afterwards keeps the stored copy in step with the
        // list.
        portfolioItems.remove(position);
        // notifyDataSetChanged redraws every row, so the positions later rows report afterwards
        // match the shifted list.
        portfolioAdapter.notifyDataSetChanged();
        savePortfolio();
    }
}
