package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;
import app.model.Skill;
import app.ui.listeners.ItemRemoveListener;

import com.cv.creator.R;

import java.util.ArrayList;

/**
 * Lists Skill entries from the caller's list, held by reference. Removals go through the listener.
 */
public class SkillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Skill> items;
    public ItemRemoveListener listener;

    public SkillAdapter(ArrayList<Skill> items) {
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SkillViewHolder skillVH = (SkillViewHolder) holder;

        Skill item = items.get(position);
        // The name comes from skillText and the progress view from skillProgress.
        skillVH.nameText.setText(item.skillText);
        skillVH.progressText.setText(item.skillProgress);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  CvHelpers.inflateView(parent,R.layout.skill_list_layout,parent,false);
        return new SkillViewHolder(view);
    }

    public class SkillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final TextView nameText,progressText;
        public final View itemView;
        public final ImageView deleteButton;

        public SkillViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.skill_name);
            progressText = itemView.findViewById(R.id.skill_progress);
            deleteButton = itemView.findViewById(R.id.delete_img);

            // The handler is set once per holder. The click reads getAdapterPosition() when tapped.
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, delete taps are dropped.
            if(listener != null)
            {
                listener.onItemRemoved(view,getAdapterPosition());
            }
        }
    }
}
