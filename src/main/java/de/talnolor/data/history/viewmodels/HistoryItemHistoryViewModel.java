/*
 * Wraps a history item as a list item whose view type comes from the kind of data the item
 * carries. Its id comes from the data itself for smart locations and from the item's key
 * otherwise. Content equality adds the favorite flag to the base type-and-id check, so toggling a
 * favorite shows up as a change.
 */
package de.talnolor.data.history.viewmodels;

import androidx.annotation.NonNull;

import de.talnolor.data.Connection;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.NearbyFavoriteItem;
import de.talnolor.data.history.SmartLocation;

import app.core.RequestParams3;

public class HistoryItemHistoryViewModel<T> extends HistoryViewModel {
    @NonNull
    public final HistoryItem<T> historyItem;

    public HistoryItemHistoryViewModel(@NonNull HistoryItem<T> historyItem) {
        super(getType(historyItem));
        this.historyItem = historyItem;
    }

    /**
     * Maps the data to a view type: SmartLocation gives 0 and Connection gives 1. RequestParams3
     * gives 6 when the item is a NearbyFavoriteItem and 2 otherwise. Any other data throws.
     */
    private static int getType(HistoryItem<?> historyItem) {
        int viewType;
        Object historyItemData = historyItem.getData();
        if (historyItemData instanceof SmartLocation) {
            viewType = 0;
        } else if (historyItemData instanceof Connection) {
            viewType = 1;
        } else if (historyItemData instanceof RequestParams3) {
            if (historyItem instanceof NearbyFavoriteItem) {
                viewType = 6;
            } else {
                viewType = 2;
            }
        } else {
            throw new IllegalArgumentException("No HistoryViewModel found for the given type: " + historyItem.getClass().getName());
        }
        return viewType;
    }

    @Override
    public boolean areContentsTheSame(@NonNull HistoryViewModel other) {
        // The cast runs only after the base check has passed, because && stops at a type mismatch.
        return super.areContentsTheSame(other) && ((HistoryItemHistoryViewModel) other).historyItem.isFavorite() == historyItem.isFavorite();
    }

    @NonNull
    public HistoryItem<T> getHistoryItem() {
        return historyItem;
    }

    @Override
    public long getItemId() {
        if (historyItem.getData() instanceof SmartLocation) {
            return historyItem.getData().hashCode();
        }
        return historyItem.getKey().hashCode();
    }
}
