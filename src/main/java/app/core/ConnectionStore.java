package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;
import de.talnolor.data.MyCalendar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Stores connections together with their request parameters and timestamps
 * in {@link PrefsStorage}.
 */
public class ConnectionStore {
    /**
     * Connections are stored under this prefix. Timestamps, request parameters and the storage
     * version go to the store named with the ".meta" suffix.
     */
    public final String keyPrefix;

    public ConnectionStore(@NonNull String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    /**
     * For example, key "abc" maps to "abc.requestParams" in the meta store.
     */
    public static String requestParamsKey(@NonNull String connectionKey) {
        return connectionKey + ".requestParams";
    }

    public static String timestampKey(@NonNull String connectionKey) {
        return connectionKey + ".timestamp";
    }

    public final PreferenceStore getMetaStore() {
        final String metaStoreName = keyPrefix + ".meta";
        final PreferenceStore metaStore = PrefsStorage.getStoragePrefs(metaStoreName);

        // The migration runs on every call until the version key is written, and never afterwards.
        if (!metaStore.contains("metaStorageVersion")) {
            // Timestamps without a storage version are stored in minutes; convert them to
            // milliseconds and subtract the timezone offset.
            MyCalendar cal = new MyCalendar();
            // The cast requires getKeys to return a HashSet; any other set type throws
            // ClassCastException.
            HashSet<String> keys = (HashSet<String>) metaStore.getKeys();
            for (String key: keys) {
                if (key.contains(".timestamp")) {
                    String valueString = metaStore.get(key);
                    if (valueString != null) {
                        // A stored "60" (minutes) becomes 3_600_000 ms before the offset is
                        // subtracted. The L suffix keeps the multiplication in long. A non-integer
                        // value throws NumberFormatException before the version is written.
                        Long dstOffset = Integer.parseInt(valueString) * 60_000L;
                        Long valueInMillis = dstOffset - cal.getTimezoneOffsetInMillis(dstOffset);
                        metaStore.put(key, String.valueOf(valueInMillis));
                    }
                }
            }
            metaStore.put("metaStorageVersion", String.valueOf(2));
        }
        return metaStore;
    }

    public void clear() {
        PreferenceStore storage = PrefsStorage.getStoragePrefs(keyPrefix);
        storage.clear();
        // Getting the meta store may run the migration before it is cleared.
        PreferenceStore metaStorage = getMetaStore();
        metaStorage.clear();
    }

    /**
     * @param key      The key in this preference storage as used in {@link #deleteConnection(String)}
     *                 and {@link #loadConnectionData(String)}.
     * @param calendar Timestamp when this connection was last updated/retrieved.
     */
    public final void storeTimestamp(@NonNull String key, @Nullable MyCalendar calendar) {
        // A null calendar removes the stored timestamp instead of writing one.
        if (calendar != null) {
            getMetaStore().put(timestampKey(key), String.valueOf(calendar.getTimeInMillis()));
        } else {
            getMetaStore().remove(timestampKey(key));
        }
    }

    /**
     * Deletes a connection from this store.
     *
     * @param key The key in this preference storage as used in {@link #loadConnectionData(String)}.
     * @return true if the connection was removed successfully, false otherwise.
     */
    public boolean deleteConnection(@NonNull String key) {
        final PreferenceStore storage = PrefsStorage.getStoragePrefs(keyPrefix);
        boolean removed = false;
        // An absent key returns false and leaves the meta store untouched.
        if (storage.contains(key)) {
            storage.remove(key);
            storeTimestamp(key, null);
            removed = !storage.contains(key);
        }
        return removed;
    }

    /**
     * Returns a list of all keys of currently saved connections.
     * These keys are used in {@link #deleteConnection(String)} and {@link #loadConnectionData(String)}.
     *
     * @return List of connection/preference keys
     */
    public List<String> getConnectionKeys() {
        final List<String> ids = new ArrayList<>();
        final PreferenceStore storage = PrefsStorage.getStoragePrefs(keyPrefix);
        // Only connection keys are returned, because meta entries live in a separate store.
        final HashSet<String> keys = (HashSet<String>) storage.getKeys();
        for (String key : keys) {
            if (key != null) {
                ids.add(key);
            }
        }
        return ids;
    }

    /**
     * @param key The key for this connection used in {@link #deleteConnection(String)}
     *            and {@link #loadConnectionData(String)}.
     * @return Saved timestamp
     */
    public MyCalendar getConnectionTimestamp(@NonNull String key) {
        final String cal = getMetaStore().get(timestampKey(key));
        if (cal != null) {
            // A non-numeric stored timestamp throws NumberFormatException here.
            return new MyCalendar().setTimeInMillis(Long.parseLong(cal));
        }
        return null;
    }

    /**
     * Returns the stored data of the requested {@link Connection}.
     *
     * @param key The key as entry in this preference storage as used in {@link #deleteConnection(String)}.
     * @return The {@link ConnectionData} stored at the given key, or null if there is none or it
     * could not be read. Unreadable entries are removed.
     */
    public ConnectionData loadConnectionData(@NonNull String key) {
        final PreferenceStore storage = PrefsStorage.getStoragePrefs(keyPrefix);
        // A missing connection returns null before any meta entry is read.
        if (!storage.contains(key)) {
            return null;
        }
        final String requestData = getMetaStore().get(requestParamsKey(key));
        RequestParams3 requestParams = null;
        try {
            if (requestData != null) {
                requestParams = RequestParams.deserializeAs(RequestParams3.class, requestData);
            }
            final String connectionData = storage.get(key);
            Connection connection = JourneySerializerKt.connectionFromJson(connectionData);
            return new ConnectionData(key, connection, getConnectionTimestamp(key), requestParams);
        } catch (Exception ex) {
            ex.printStackTrace();
            storage.remove(key);
        }
        return null;
    }

    /**
     * Saves the {@link Connection} of a {@link ConnectionData} object under its key, together with
     * its request parameters and timestamp.
     *
     * @param data ConnectionData that should be saved.
     */
    public void saveConnection(@NonNull ConnectionData data) {
        // The connection is written first. A null value for request parameters or the timestamp
        // removes any older meta entry, so an overwrite leaves no stale value.
        PrefsStorage.getStoragePrefs(keyPrefix).put(data.key, JourneySerializerKt.connectionToJson(data.connection));
        String key = data.key;
        if (data.requestParams != null) {
            getMetaStore().put(requestParamsKey(key), data.requestParams.serialize2(0));
        } else {
            getMetaStore().remove(requestParamsKey(key));
        }
        storeTimestamp(key, data.timestamp);
    }

    /**
     * The purpose of this type is not only to transport a {@link Connection}, but
     * also provide a {@link String} key at which the associated data in a {@link PreferenceStore}
     * is located.
     */
    public static final class ConnectionData {
        @NonNull
        public final String key;
        @NonNull
        public final Connection connection;
        @Nullable
        public final MyCalendar timestamp;
        @Nullable
        public final RequestParams3 requestParams;

        public ConnectionData(@NonNull String key, @NonNull Connection con, @Nullable MyCalendar timestamp, @Nullable RequestParams3 requestParams) {
            this.key = key;
            this.connection = con;
            this.timestamp = timestamp;
            this.requestParams = requestParams;
        }
    }
}
