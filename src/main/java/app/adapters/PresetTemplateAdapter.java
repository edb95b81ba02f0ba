/*
 * Shows a fixed set of four template preview images from drawable resources in a RecyclerView.
 * Tapping an image calls the public ItemRemoveListener with the tapped view and its adapter
 * position. The listener's owner maps that position back to the matching template.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;
import app.ui.listeners.ItemRemoveListener;

import com.cv.creator.R;

public class PresetTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The order here sets the positions; for example, a tap on position 2 stands for temp_3.
     */
    public final int[] drawables = {
            R.drawable.temp_1,
            R.drawable.temp_2,
            R.drawable.temp_3,
            R.drawable.temp_4
    };
    public ItemRemoveListener listener;

    /**
     * The context argument is not stored or used.
     */
    public PresetTemplateAdapter(Context context)
    {
    }

    @Override
    public int getItemCount()
    {
        // drawables is final and set at construction, so this returns 4 for the array as written.
        if(drawables != null && drawables.length > 0)
        {
            return drawables.length;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        PresetTemplateViewHolder viewHolder = (PresetTemplateViewHolder)holder;
        // position stays within 0 to 3 because getItemCount returns the array length.
        viewHolder.imageView.setImageResource(drawables[position]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = CvHelpers.inflateView(parent,R.layout.template_list_view_layout,parent,false);
        return new PresetTemplateViewHolder(view);
    }

    public class PresetTemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final ImageView imageView;
        public PresetTemplateViewHolder(@NonNull View itemView)
        {
            super(itemView);
            imageView  = itemView.findViewById(R.id.tempImg);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps go through onItemRemoved with the view and getAdapterPosition(). With no listener set, nothing
            // happens.
            if(listener != null)
            {
                listener.onItemRemoved(view,getAdapterPosition());
            }
        }
    }
}
