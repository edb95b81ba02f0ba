/*
 * Shows WorkExperience entries in a RecyclerView, filling company name, start and end dates and
 * job title on each row. Each row also has an achievements block that appears only when the entry
 * has an achievement title. The row's delete image reports taps to the public ItemRemoveListener
 * with the current adapter position. The listener's owner must remove the entry from the shared
 * items list and notify the adapter.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;
import app.model.cv.WorkExperience;
import app.ui.listeners.ItemRemoveListener;

import com.cv.creator.R;

import android.text.TextUtils;

import java.util.ArrayList;

public class WorkExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by reference with the caller, so the caller's changes appear after a notify call.
     */
    public ArrayList<WorkExperience> items;
    public ItemRemoveListener listener;

    public WorkExperienceAdapter(ArrayList<WorkExperience> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only WorkExperienceViewHolder.
        WorkExperienceViewHolder LVH = (WorkExperienceViewHolder) holder;
        WorkExperience item = items.get(position);
        LVH.companyNameText.setText(item.companyName);
        LVH.startDateText.setText(item.joinDate);
        LVH.endDateText.setText(item.endDate);
        LVH.jobTitleText.setText(item.jobTitle);

        // The achievements block is made visible and filled only when TextUtils.isEmpty(achievementTitle)
        // returns false, and hidden again otherwise.
        if(!TextUtils.isEmpty(item.achievementTitle))
        {
            // Rows are recycled, so visibility is set on both branches. Otherwise a holder that
            // last showed an entry with achievements would keep showing them for an entry without
            // any. TextUtils.isEmpty is true for both null and "", and GONE also frees the block's
            // space in the row.
            LVH.achievementsLayout.setVisibility(View.VISIBLE);
            LVH.achievementTitleText.setText(item.achievementTitle);
        }
        else LVH.achievementsLayout.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CvHelpers.inflateView(parent,R.layout.workexp_list_layout,parent,false);
        return new WorkExperienceViewHolder(view);
    }

    public class WorkExperienceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final TextView companyNameText, startDateText,endDateText,jobTitleText,achievementTitleText;
        public final LinearLayout achievementsLayout;
        public final View itemView;
        public final ImageView deleteButton;

        public WorkExperienceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            companyNameText = itemView.findViewById(R.id.compNameTv);
            startDateText = itemView.findViewById(R.id.stDtTv);
            endDateText= itemView.findViewById(R.id.endDtTv);
            jobTitleText = itemView.findViewById(R.id.jobTitleTv);
            achievementTitleText = itemView.findViewById(R.id.achievementTitleTv);
            achievementsLayout = itemView.findViewById(R.id.archivements);

            deleteButton = itemView.findViewById(R.id.delete_img);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // Without a listener nothing happens. getAdapterPosition() can give
            // RecyclerView.NO_POSITION for a row being removed.
            if(listener != null)
                listener.onItemRemoved(view, getAdapterPosition());
        }
    }
}
