/*
 * Keeps connection requests in two preference stores: one maps each key to the serialized request,
 * the other holds per-key TIMESTAMP and ISFAVORITE entries. Writes and single deletes are handed
 * to the history storage thread as tasks, while loading and clearing run directly on the caller.
 * Loading deserializes the request and swaps its locations for matching entries from the location
 * history.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;

import app.core.PrefsStorage;
import app.core.PreferenceStore;
import app.core.RequestParams;
import app.core.RequestParams3;

class ConnectionRequestParamsHistoryStore implements HistoryStore<RequestParams3> {

    public ConnectionRequestParamsHistoryStore() {
    }

    @Override
    public void clear() {
        // Both stores are cleared at once, unlike storeItem and deleteItem, which are queued.
        PrefsStorage.getStoragePrefs("favoritenlist_reqp").clear();
        PrefsStorage.getStoragePrefs("favoritenlist_data").clear();
    }

    @Override
    public void deleteItem(@NonNull String key) {
        HistoryStorageThread.storeHistory(new HistoryEntryRemover(this, key));
    }

    @Override
    public Iterable<String> getKeys() {
        // Only request keys are listed; the entries in the data store are not.
        return PrefsStorage.getStoragePrefs("favoritenlist_reqp").keys();
    }

    @Nullable
    @Override
    public HistoryItem<RequestParams3> loadItem(@NonNull String key) {
        PreferenceStore prefRequestParams = PrefsStorage.getStoragePrefs("favoritenlist_reqp");

        RequestParams3 params = RequestParams.deserializeAs(RequestParams3.class, prefRequestParams.get(key));

        // Missing or unreadable data yields no item.
        if (params == null) {
            return null;
        }

        // resolve the stored locations against the location history
        if (params.startLocation != null) {
            params.startLocation = resolveSmartLocation(params.startLocation);
            params.targetLocation = resolveSmartLocation(params.targetLocation);
            // Expects viaLocations to have at least getViaCount entries.
            for (int i = 0; i < MainConfig.instance.getViaCount(); i++) {
                params.viaLocations[i] = resolveSmartLocation(params.viaLocations[i]);
            }
        }

        PreferenceStore prefFavorites = PrefsStorage.getStoragePrefs("favoritenlist_data");
        String isFavorite = prefFavorites.get(key + "ISFAVORITE");
        long timestamp = 0;
        // A missing timestamp stays 0; a non-numeric stored value makes parseLong throw.
        if (prefFavorites.contains(key + "TIMESTAMP")) {
            timestamp = Long.parseLong(prefFavorites.get(key + "TIMESTAMP"));
        }

        // Favorite only when the stored flag is exactly "1"; a missing flag gives false.
        return new MutableHistoryItem<>(key, params).setMruTimestamp(timestamp).setFavorite("1".equals(isFavorite));
    }

    public static Location resolveSmartLocation(@Nullable Location location) {
        if (location == null) {
            return null;
        }
        HistoryItem<SmartLocation> item = History.getLocationHistoryRepository().matchLocation(location);
        // Falls back to the given location when the location history has no match.
        return item != null ? item.getData().getLocation() : location;
    }

    @Override
    public void storeItem(@NonNull HistoryItem<RequestParams3> item) {
        HistoryStorageThread.storeHistory(new StoreRequestParamsTask(this, item));
    }
}
