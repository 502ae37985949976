/*
 * Turns a long press on a take-me-there item view into an edit request for the item's candidate,
 * sent to the item's own edit listener.
 */
package app.core;

import android.view.View;

import de.talnolor.ui.takemethere.view.TakeMeThereItemView;

/** A long click on a take-me-there item opens it for editing. */
public final class TakeMeThereItemLongClickListener implements View.OnLongClickListener {
    public final TakeMeThereItemView item;

    public TakeMeThereItemLongClickListener(TakeMeThereItemView item) {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a candidate or a listener the press is left unconsumed by returning false.
        if (item.candidate == null || item.editItemClickListener == null) {
            return false;
        }
        item.editItemClickListener.onEditItemClick(item.candidate);
        return true;
    }
}
