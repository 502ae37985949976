/*
 * When run, deletes one history entry's stored data under the given key: its request parameters
 * from one preference store, then its timestamp, usage level and favorite flag from a second
 * store.
 */
package de.talnolor.data.history;

import app.core.PrefsStorage;
import app.core.PreferenceStore;

public final class HistoryEntryRemover implements Runnable {
    public final ConnectionRequestParamsHistoryStore historyStore;
    public final String historyKey;

    public HistoryEntryRemover(ConnectionRequestParamsHistoryStore store, String key) {
        this.historyStore = store;
        this.historyKey = key;
    }

    @Override
    public void run() {
        PreferenceStore requestStore = PrefsStorage.getStoragePrefs("favoritenlist_reqp");
        PreferenceStore dataStore = PrefsStorage.getStoragePrefs("favoritenlist_data");
        final String key = historyKey;
        requestStore.remove(key);
        // The extra entries use the key plus a fixed suffix, so key "abc" maps to "abcTIMESTAMP",
        // "abcUSAGELEVEL" and "abcISFAVORITE".
        dataStore.remove(key + "TIMESTAMP");
        dataStore.remove(key + "USAGELEVEL");
        dataStore.remove(key + "ISFAVORITE");
    }
}
