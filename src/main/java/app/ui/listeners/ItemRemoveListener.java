/*
 * Callback through which a list asks its owner to remove the entry at index pos.
 */
package app.ui.listeners;

import android.view.View;

public interface ItemRemoveListener {

    void onItemRemoved(View v, int pos);

}
