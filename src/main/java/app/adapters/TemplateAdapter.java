/*
 * Shows four template preview images from a fixed drawable array. Each tap is reported to the
 * public ItemRemoveListener with the tapped view and the row's adapter position. The caller maps
 * the position back to a template using the same array order.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;
import app.ui.listeners.ItemRemoveListener;

import com.cv.creator.R;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Position 0 shows tem4, and tem1, tem2 and tem3 follow at positions 1 to 3. The array is not
     * final, so replacing it needs a notify call before the list updates.
     */
    public int[] drawables = {
            R.drawable.tem4,
            R.drawable.tem1,
            R.drawable.tem2,
            R.drawable.tem3
    };
    public ItemRemoveListener listener;

    @Override
    public int getItemCount()
    {
        // Returns 4 for the array as written.
        return drawables.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        TemplateViewHolder viewHolder = (TemplateViewHolder)holder;
        // The cast holds because onCreateViewHolder creates only TemplateViewHolder.
        viewHolder.imageView.setImageResource(drawables[position]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = CvHelpers.inflateView(parent,R.layout.template_list_view_layout,parent,false);
        return new TemplateViewHolder(view);
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final ImageView imageView;
        public TemplateViewHolder(@NonNull View itemView)
        {
            super(itemView);
            imageView  = itemView.findViewById(R.id.tempImg);
            // The click handler is on the image itself, so a tap anywhere on the preview counts.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // onItemRemoved is reused for template taps and receives the tapped view and getAdapterPosition().
            if(listener != null)
            {
                listener.onItemRemoved(view,getAdapterPosition());
            }
        }
    }
}
