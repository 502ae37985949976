/*
 * Persists request-parameter history in two key-value storages. "favoritenlist_reqp" maps each
 * history key to the serialized parameters. "favoritenlist_data" holds metadata under that key
 * plus the suffixes TIMESTAMP, USAGELEVEL and ISFAVORITE. Writes and deletes are wrapped in
 * Runnables handed to HistoryStorageThread.storeHistory, while clear, getKeys and loadItem touch
 * storage directly. Loading swaps stored locations for their entries in the location history, and
 * storing reports favorite changes through Webbug.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;
import de.talnolor.tracking.Webbug;

import haf.ConnectionRequestParams;
import haf.TalnolorRequestParams;
import haf.KeyValueStorage;
import haf.StorageFactory;

class RequestParamsHistoryStore implements HistoryStore<TalnolorRequestParams> {
    public RequestParamsHistoryStore() {
    }

    /**
     * Returns the matching location from the location history, or the given location if there is none.
     */
    @Nullable
    public static Location resolveHistoryLocation(@Nullable Location location) {
        if (location == null) {
            return null;
        }
        // Looks up the location itself in the location history; when that history has no item, the
        // argument is returned unchanged.
        HistoryItem<SmartLocation> item = History.getLocationHistoryRepository().getItem(location);
        return item != null ? item.getData().getLocation() : location;
    }

    @Override
    public void clear() {
        // Both storages are cleared directly, not through HistoryStorageThread.
        StorageFactory.getStorage("favoritenlist_reqp").clear();
        StorageFactory.getStorage("favoritenlist_data").clear();
    }

    @Override
    public void deleteItem(@NonNull String str) {
        // The deletion is handed to HistoryStorageThread and removes the parameters and all three
        // metadata entries for the key.
        HistoryStorageThread.storeHistory(new Runnable() {
            @Override
            public void run() {
                KeyValueStorage requestStorage = StorageFactory.getStorage("favoritenlist_reqp");
                KeyValueStorage dataStorage = StorageFactory.getStorage("favoritenlist_data");
                requestStorage.remove(str);
                dataStorage.remove(str + "TIMESTAMP");
                dataStorage.remove(str + "USAGELEVEL");
                dataStorage.remove(str + "ISFAVORITE");
            }
        });
    }

    @Override
    public Iterable<String> getKeys() {
        // Keys come only from the parameter storage, so metadata entries without stored parameters
        // are not listed.
        return StorageFactory.getStorage("favoritenlist_reqp").keys();
    }

    @Override
    @Nullable
    public HistoryItem<TalnolorRequestParams> loadItem(@NonNull String str) {
        TalnolorRequestParams params = TalnolorRequestParams.fromStorageString(StorageFactory.getStorage("favoritenlist_reqp").get(str));
        if (params == null) {
            return null;
        }
        Location location = params.location;
        // Target and vias are resolved only when the start location is set; otherwise they are
        // kept exactly as parsed.
        if (location != null) {
            params.location = resolveHistoryLocation(location);
            if (params instanceof ConnectionRequestParams) {
                ConnectionRequestParams connectionParams = (ConnectionRequestParams) params;
                connectionParams.target = resolveHistoryLocation(connectionParams.target);
                // Loops MainConfig's maximum via count times, so vias must have at least that many
                // slots; null slots stay null.
                for (int i = 0; i < MainConfig.instance.getMaxViaCount(); i++) {
                    connectionParams.vias[i] = resolveHistoryLocation(connectionParams.vias[i]);
                }
            }
        }
        KeyValueStorage dataStorage = StorageFactory.getStorage("favoritenlist_data");
        // Only the exact string "1" marks a favorite; a missing entry or any other value means not
        // a favorite.
        boolean equals = "1".equals(dataStorage.get(str + "ISFAVORITE"));
        // A missing timestamp gives 0. A stored value is parsed with Long.parseLong, which throws
        // NumberFormatException for non-numeric text. USAGELEVEL is not read here.
        return new MutableHistoryItem<>(str, params).setMruTimestamp(dataStorage.contains(str + "TIMESTAMP") ? Long.parseLong(dataStorage.get(str + "TIMESTAMP")) : 0L).setFavorite(equals);
    }

    @Override
    public void storeItem(@NonNull final HistoryItem<TalnolorRequestParams> historyItem) {
        HistoryStorageThread.storeHistory(new Runnable() {
            @Override
            public void run() {
                KeyValueStorage requestStorage = StorageFactory.getStorage("favoritenlist_reqp");
                KeyValueStorage dataStorage = StorageFactory.getStorage("favoritenlist_data");
                // The parameters are serialized with toStorageString(0) and stored under the
                // item's key, with the MRU timestamp written as decimal text.
                requestStorage.put(historyItem.getKey(), historyItem.getData().toStorageString(0));
                dataStorage.put(historyItem.getKey() + "TIMESTAMP", String.valueOf(historyItem.getMruTimestamp()));
                // The previous favorite flag is read before it is overwritten so that a change can
                // be detected.
                String str = dataStorage.get(historyItem.getKey() + "ISFAVORITE");
                if (historyItem.isFavorite()) {
                    // Example: a previous value of null or "0" with the item now a favorite tracks
                    // "favorite-connection-marked"; a previous "1" tracks nothing and is simply
                    // rewritten.
                    if (str == null || str.equals("0")) {
                        Webbug.trackEvent("favorite-connection-marked");
                    }
                    dataStorage.put(historyItem.getKey() + "ISFAVORITE", "1");
                    return;
                }
                // Any stored value other than "0" counts as previously marked, so a stored "1"
                // tracks "favorite-connection-unmarked"; null or "0" tracks nothing. Either way
                // "0" is then written.
                if (str != null && !str.equals("0")) {
                    Webbug.trackEvent("favorite-connection-unmarked");
                }
                dataStorage.put(historyItem.getKey() + "ISFAVORITE", "0");
            }
        });
    }
}
