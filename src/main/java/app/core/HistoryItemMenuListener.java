/*
 * Handles popup menu clicks for a history item view. The delete entry opens a yes/no confirmation
 * dialog that carries a DeleteHistoryItemCallback for that view, and every other item is left
 * unhandled.
 */
package app.core;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import de.talnolor.android.R;
import de.talnolor.ui.history.view.HistoryItemView;

public final class HistoryItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryItemView itemView;

    public HistoryItemMenuListener(HistoryItemView historyItemView) {
        this.itemView = historyItemView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HistoryItemView historyItemView = this.itemView;
        // Throws NullPointerException right away if the view is null; the returned Class is not
        // used.
        historyItemView.getClass();
        boolean handled = false;
        if (menuItem.getItemId() == R.id.button_delete_history_item) {
            DeleteHistoryItemCallback deleteHistoryItemCallback = new DeleteHistoryItemCallback(historyItemView);
            new YesOrNoDialog(historyItemView.getContext(), R.string.haf_delete_history_item_confirm).showDialog(deleteHistoryItemCallback);
            handled = true;
        }
        // Returning false for other ids tells PopupMenu that the click was not consumed.
        return handled;
    }
}
