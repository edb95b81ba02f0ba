/*
 * Keeps a checklist of ActivityEntry items that is loaded from UserProfile as one JSON string and
 * saved back to it the same way. The constructor parses the stored string with Gson through
 * ActivityTypeToken, and each row shows the entry name and a checkbox bound to its status.
 * Toggling a checkbox updates that entry and rewrites the whole list to UserProfile through
 * setActivityChecked. addActivity only appends to the in-memory list and shows the new row.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.cv.ActivityEntry;
import app.prefs.UserProfile;

import com.google.gson.Gson;

import com.cv.creator.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source and target of the stored JSON: it is read once in the constructor and written on each
     * checkbox change.
     */
    public UserProfile preferenceManager;
    public ArrayList<ActivityEntry> activities;

    public ActivityAdapter(UserProfile preferenceManager) {
        super();

        this.preferenceManager = preferenceManager;
        activities = new ArrayList<ActivityEntry>();
        Gson gson = new Gson();

        // TypeToken needs a subclass to keep the generic list type at run time, and
        // ActivityTypeToken supplies the list-of-ActivityEntry type to Gson.
        Type type = (new ActivityTypeToken()).getType();
        // gson.fromJson must return an ArrayList here or this line throws
        // ClassCastException.
        activities = gson.fromJson(preferenceManager.getActivities(), type);
    }

    public static final void setActivityChecked(ActivityEntry model, ActivityAdapter adapter, final int position, CompoundButton buttonView,
                                                boolean isChecked) {
        // The model is changed in place and set back at the same index. The whole list is then
        // serialized with gson.toJson and saved.
        model.status = isChecked;
        // position is the index captured when the row was bound, so it must still point at model
        // in the list.
        adapter.activities.set(position,model);
        Gson gson = new Gson();
        // The full list is written each time. For example, three entries with one toggled produce
        // a JSON array of three objects that replaces the stored string.
        String activities = gson.toJson(adapter.activities);
        adapter.preferenceManager.setActivities(activities);
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ActivityViewHolder mHolder = (ActivityViewHolder) holder;
        final ActivityEntry model = activities.get(position);

        mHolder.nameText.setText(model.name);

        CheckBox statusCheckBox = mHolder.checkBox;
        // Removing the old listener first stops setChecked from firing the handler left by this
        // recycled holder's previous binding, which would save another row's model with the new
        // status.
        statusCheckBox.setOnCheckedChangeListener(null);
        statusCheckBox.setChecked(model.status);

        statusCheckBox.setOnCheckedChangeListener(new
                CompoundButton.OnCheckedChangeListener() {
                    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ActivityAdapter.setActivityChecked(model, ActivityAdapter.this, position, buttonView, isChecked);
                    }
                });
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activities_recyclerview_item, parent,
             false);
        return new ActivityViewHolder(view);
    }

    public final void addActivity(ActivityEntry model) {
        activities.add(model);
        // With three entries the new one lands at index 3 and size becomes 4, so the inserted
        // range starts at size - 1. Nothing is saved to preferenceManager here; saving happens in
        // setActivityChecked.
        notifyItemRangeInserted(activities.size() - 1, 1);
    }

    public static final class ActivityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public CheckBox checkBox;

        public ActivityViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.activityName);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
