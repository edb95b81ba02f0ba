package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;
import app.model.cv.Reference;
import app.ui.listeners.ItemRemoveListener;

import com.cv.creator.R;

import java.util.ArrayList;

/**
 * Lists Reference entries from the caller's list, held by reference. Removals go through
 * ItemRemoveListener.
 */
public class ReferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Reference> items;
    public ItemRemoveListener listener;

    public ReferenceAdapter(ArrayList<Reference> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ReferenceViewHolder viewHolder = (ReferenceViewHolder) holder;
        Reference item = items.get(position);
        viewHolder.personNameText.setText(item.personName);
        viewHolder.positionText.setText(item.positionTitle);
        viewHolder.companyText.setText(item.companyTitle);
        // personText fills phoneTv and endText fills emailTv. The other fields map by name.
        viewHolder.phoneText.setText(item.personText);
        viewHolder.emailText.setText(item.endText);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CvHelpers.inflateView(parent, R.layout.reference_list_layout, parent,false);
        return new ReferenceViewHolder(view);
    }


    /**
     * Every id must exist in reference_list_layout. A missing one leaves its field null, and
     * binding then throws.
     */
    public class ReferenceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final TextView personNameText, positionText, companyText, phoneText, emailText ;
        public final ImageView deleteButton;
        public final View itemView;

        public ReferenceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            personNameText = itemView.findViewById(R.id.personNameTv);
            positionText = itemView.findViewById(R.id.positionTitleTv);
            companyText = itemView.findViewById(R.id.companyTv);
            phoneText = itemView.findViewById(R.id.phoneTv);
            emailText = itemView.findViewById(R.id.emailTv);
            deleteButton = itemView.findViewById(R.id.delete_img);

            // Only the delete image gets a click handler.
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored.
            if(listener != null)
            {
                listener.onItemRemoved(v, getAdapterPosition());
            }
        }
    }
}
