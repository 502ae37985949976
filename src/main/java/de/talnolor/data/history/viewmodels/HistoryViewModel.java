package de.talnolor.data.history.viewmodels;

import androidx.annotation.NonNull;

/**
 * Represents an item in the view model of the history
 */
public abstract class HistoryViewModel {
    /**
     * Set once per subclass: 0, 1, 2 and 6 for history items, 4 for the empty-list text, 5 for
     * headers.
     */
    public final int type;

    public HistoryViewModel(int type) {
        this.type = type;
    }

    /**
     * @param newItem The new item this should be checked with
     * @return true if the contents of this and newItem represent the same information, false otherwise
     */
    public boolean areContentsTheSame(@NonNull HistoryViewModel newItem) {
        // Only type and item id are compared here; a subclass that shows more must extend this, as
        // the history item model does for the favorite flag.
        return type == newItem.type && getItemId() == newItem.getItemId();
    }

    /**
     * @return a unique id which differentiates this particular view model item from all others
     */
    public abstract long getItemId();

    public int getType() {
        return type;
    }
}
