/*
 * Reads location history from three older preference stores: serialized locations by key,
 * time-of-find values by the same key, and a store where the mere presence of a key marks a
 * favorite. Storing and deleting single items do nothing, so clear is the only method that changes
 * the stores.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Location;

import app.core.PrefsStorage;
import app.core.PreferenceStore;

class LegacyLocationHistoryStore implements HistoryStore<Location> {

    public final PreferenceStore stationListStore;
    public final PreferenceStore stationTimeStore;
    public final PreferenceStore mapStore;

    public LegacyLocationHistoryStore() {
        this.stationListStore = PrefsStorage.getStoragePrefs("bhflist");
        this.stationTimeStore = PrefsStorage.getStoragePrefs("bhftime");
        this.mapStore = PrefsStorage.getStoragePrefs("mapStorage");
    }

    @Override
    public void clear() {
        stationListStore.clear();
        stationTimeStore.clear();
        mapStore.clear();
    }

    @Override
    public void deleteItem(@NonNull String key) {
    }

    @Override
    public Iterable<String> getKeys() {
        // Only keys of the location store count; time and favorite entries without a location are
        // not listed.
        return stationListStore.keys();
    }

    @Override
    @Nullable
    public HistoryItem<Location> loadItem(@NonNull String key) {
        String serializedLocation = stationListStore.get(key);

        if (serializedLocation == null) {
            return null;
        }

        Location location = Location.legacyDeserialize(serializedLocation);

        long timeOfFind = 0;
        // A missing or non-numeric time leaves the MRU timestamp at 0; e.g. a stored "abc" gives
        // 0.
        if (stationTimeStore.contains(key)) {
            try {
                timeOfFind = Long.parseLong(stationTimeStore.get(key));
            } catch (NumberFormatException e) {
                // just leave time of find at 0
            }
        }

        // Only the presence of the key is checked; its stored value is ignored.
        boolean markedAsFavorite = mapStore.contains(key);

        return new MutableHistoryItem<>(key, location)
                .setMruTimestamp(timeOfFind)
                .setFavorite(markedAsFavorite);
    }

    @Override
    public void storeItem(@NonNull HistoryItem<Location> item) {
        // the legacy store is read-only
    }

    public boolean isEmpty() {
        return stationListStore.preferences.getAll().size()-1 == 0;
    }
}
