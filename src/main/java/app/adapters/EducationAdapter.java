/*
 * Shows EducationEntry items in a RecyclerView, with degree, university, grade, year and a label
 * built from notes on each row. Taps on a row's delete image go to the public ItemRemoveListener
 * with the row's adapter position. The adapter never edits items itself, so the owner of the list
 * must remove the entry and notify the adapter.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;
import app.model.cv.EducationEntry;
import app.ui.listeners.ItemRemoveListener;

import com.cv.creator.R;

import java.util.ArrayList;

public class EducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by reference with the caller, so caller changes appear after a notify call.
     */
    public ArrayList<EducationEntry> items;
    public ItemRemoveListener listener;

    public EducationAdapter(ArrayList<EducationEntry> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only EducationViewHolder.
        EducationViewHolder LVH = (EducationViewHolder) holder;
        LVH.degreeText.setText(items.get(position).degree);
        LVH.universityText.setText(items.get(position).university);
        LVH.gradeText.setText(items.get(position).grade);
        LVH.yearText.setText(items.get(position).year);
        // notes becomes a label with a colon and space appended; for example, "Major" shows as
        // "Major: ".
        LVH.typeText.setText(items.get(position).notes+": ");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CvHelpers.inflateView(parent, R.layout.education_list_layout, parent,false);
        return new EducationViewHolder(view);
    }

    public class EducationViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final TextView degreeText, universityText, gradeText,yearText,typeText;
        public final ImageView deleteButton;
        public final View itemView;

        public EducationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            degreeText = itemView.findViewById(R.id.degreeTv);
            universityText = itemView.findViewById(R.id.uniTv);
            gradeText = itemView.findViewById(R.id.gradeTv);
            yearText = itemView.findViewById(R.id.yearTv);
            typeText = itemView.findViewById(R.id.type);
            deleteButton = itemView.findViewById(R.id.delete_img);

            deleteButton.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // With no listener the tap is ignored. getAdapterPosition() can be
            // RecyclerView.NO_POSITION for a row being removed.
            if(listener!=null)
                listener.onItemRemoved(v, getAdapterPosition());
        }
    }
}
