/*
 * Shows Certification entries in a RecyclerView, filling three text views per row from the title,
 * role and link fields in that order. Each row's delete image reports taps to the public
 * ItemRemoveListener with the row's adapter position. Removing the entry from items and notifying
 * the adapter is left to that listener.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;
import app.model.cv.Certification;
import app.ui.listeners.ItemRemoveListener;

import com.cv.creator.R;

import java.util.ArrayList;

public class CertificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the adapter shows whatever the caller puts in this list once it is
     * notified.
     */
    public ArrayList<Certification> items;
    public ItemRemoveListener listener;

    public CertificationAdapter(ArrayList<Certification> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only CertificationViewHolder.
        CertificationViewHolder LVH = (CertificationViewHolder) holder;
        Certification item = items.get(position);
        // Row views are filled from title, role and link, in that order.
        LVH.nameText.setText(item.title);
        LVH.startDateText.setText(item.role);
        LVH.endDateText.setText(item.link);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CvHelpers.inflateView(parent,R.layout.certification_list_layout,parent,false);
        return new CertificationViewHolder(view);
    }

    public class CertificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final TextView nameText, startDateText,endDateText;
        public final ImageView deleteButton;
        public final View itemView;

        public CertificationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.certificateNameTv);
            startDateText = itemView.findViewById(R.id.startDtTv);
            endDateText = itemView.findViewById(R.id.endDtTv);
            deleteButton = itemView.findViewById(R.id.delete_img);

            // Set once at creation. The click reads getAdapterPosition() when tapped.
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener nothing happens. The position can be RecyclerView.NO_POSITION
            // when the row is no longer bound to a data index.
            if(listener!= null)
                listener.onItemRemoved(view, getAdapterPosition());
        }
    }
}
