/*
 * Shows a list of Accomplishment entries in a RecyclerView, one row per element of the shared
 * items list, with the first field as the title line and the second as the description. Each row
 * has a delete image, and a tap on it is passed to the ItemRemoveListener in the public listener
 * field along with the row's current adapter position. The adapter itself removes nothing, so the
 * listener's owner must change items and notify the adapter.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;
import app.model.cv.Accomplishment;
import app.ui.listeners.ItemRemoveListener;

import com.cv.creator.R;

import java.util.ArrayList;

public class AccomplishmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied, so additions or removals made by the caller show
     * up after the matching notify call.
     */
    public ArrayList<Accomplishment> items;
    public ItemRemoveListener listener;

    public AccomplishmentAdapter(ArrayList<Accomplishment> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AccomplishmentViewHolder
        // instances.
        AccomplishmentViewHolder LVH = (AccomplishmentViewHolder) holder;
        Accomplishment item = items.get(position);
        LVH.positionText.setText(item.first);
        LVH.descriptionText.setText(item.second);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CvHelpers.inflateView(parent,R.layout.accomplisment_list_layout,parent,false);
        return new AccomplishmentViewHolder(view);
    }

    public class AccomplishmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView positionText, descriptionText;
        public final ImageView deleteButton;
        public final View itemView;

        public AccomplishmentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            positionText = itemView.findViewById(R.id.positionTv);
            descriptionText = itemView.findViewById(R.id.descriptionTitleTv);
            deleteButton = itemView.findViewById(R.id.delete_img);

            // The listener is attached once, when the holder is created. getAdapterPosition() is evaluated at tap
            // time, not at bind time.
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A null listener makes taps do nothing. The position can be RecyclerView.NO_POSITION
            // (-1) if the row is being removed or the adapter was notified and layout has not run
            // yet.
            if(listener!= null)
                listener.onItemRemoved(view, getAdapterPosition());
        }
    }
}
