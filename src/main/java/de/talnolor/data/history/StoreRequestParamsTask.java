/*
 * Runnable that writes one connection-request history item to the preference stores: the
 * serialized request under its key, its MRU timestamp, and a "1" or "0" favorite flag. Before
 * overwriting the flag it compares against the stored one and sends a tracking event when the
 * favorite state turns on or off. The request-params store queues it on the history storage
 * thread.
 */
package de.talnolor.data.history;

import de.talnolor.tracking.Webbug;

import app.core.PrefsStorage;
import app.core.PreferenceStore;
import app.core.RequestParams3;

public final class StoreRequestParamsTask implements Runnable {
    public final HistoryItem item;
    public final ConnectionRequestParamsHistoryStore store;

    public StoreRequestParamsTask(ConnectionRequestParamsHistoryStore store, HistoryItem item) {
        this.store = store;
        this.item = item;
    }

    @Override
    public final void run() {
        PreferenceStore _prefRequestParams = PrefsStorage.getStoragePrefs("favoritenlist_reqp");
        PreferenceStore _prefFavorites = PrefsStorage.getStoragePrefs("favoritenlist_data");

        // The item's data must be a RequestParams3, or this cast throws.
        RequestParams3 params = (RequestParams3) item.getData();

        _prefRequestParams.put(this.item.getKey(), params.serialize(0));
        _prefFavorites.put(item.getKey() + "TIMESTAMP", String.valueOf(item.getMruTimestamp()));

        // track changes of the favorite flag against the previously stored value
        String prevFlagValue = _prefFavorites.get(item.getKey() + "ISFAVORITE");
        // The previous flag is read before it is overwritten below; reading it afterwards would
        // lose the old value.
        if (item.isFavorite()) {
            // A missing flag counts as not favorite, so storing a new item as favorite tracks a
            // mark.
            if ((prevFlagValue == null) || prevFlagValue.equals("0")) {
                Webbug.trackEvent("favorite-connection-marked");
            }

            _prefFavorites.put(item.getKey() + "ISFAVORITE", "1");
        } else {
            // Unmarking an entry that was never flagged sends no event.
            if ((prevFlagValue != null) && !prevFlagValue.equals("0")) {
                Webbug.trackEvent("favorite-connection-unmarked");
            }

            _prefFavorites.put(item.getKey() + "ISFAVORITE", "0");
        }
    }
}
