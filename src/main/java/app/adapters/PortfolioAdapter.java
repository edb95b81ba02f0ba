/*
 * Shows PortfolioItem entries in a RecyclerView, filling each row's three text views from title,
 * institution and year in that order. Each row's delete image reports taps to the public
 * ItemRemoveListener with the row's adapter position. Removing the item from the shared list and
 * notifying the adapter is up to that listener.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;
import app.model.cv.PortfolioItem;
import app.ui.listeners.ItemRemoveListener;

import com.cv.creator.R;

import java.util.ArrayList;

public class PortfolioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so the caller's later changes appear after a notify call.
     */
    public ArrayList<PortfolioItem> items;
    public ItemRemoveListener listener;

    public PortfolioAdapter(ArrayList<PortfolioItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds since onCreateViewHolder builds only PortfolioViewHolder.
        PortfolioViewHolder LVH = (PortfolioViewHolder) holder;
        // The views take title, institution and year, in that order.
        LVH.projectNameText.setText(items.get(position).title);
        LVH.projectDescriptionText.setText(items.get(position).institution);
        LVH.projectLinkText.setText(items.get(position).year);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CvHelpers.inflateView(parent,R.layout.portfolio_list_layout,parent,false);
        return new PortfolioViewHolder(view);
    }

    public class PortfolioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView projectNameText, projectDescriptionText, projectLinkText;
        public final ImageView deleteButton;
        public final View itemView;

        public PortfolioViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            projectNameText = itemView.findViewById(R.id.prjTv);
            projectDescriptionText = itemView.findViewById(R.id.prjDesTv);
            projectLinkText = itemView.findViewById(R.id.prjLinkTv);
            deleteButton = itemView.findViewById(R.id.delete_img);

            // Set once at creation. The click reads getAdapterPosition() when tapped.
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener the tap has no effect. The position passed can be
            // RecyclerView.NO_POSITION if the holder is no longer tied to an index.
            if(listener!= null)
                listener.onItemRemoved(view, getAdapterPosition());
        }
    }
}
