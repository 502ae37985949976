/*
 * Persists connection history items in two stores, one per role bit: role 2 goes to a favorites
 * store and role 1 to the shared active-connection storage. Storing writes or removes the entry in
 * each store according to the item's roles, and loading rebuilds the roles from which stores hold
 * the key. The keys reported are the union of both stores.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;

import app.core.ConnectionStore;

import java.util.HashSet;
import java.util.Set;

class ConnectionHistoryStore implements HistoryStore<Connection> {

    public final ConnectionStore favoriteStore;
    public final ActiveConnectionStorage activeStore;

    public ConnectionHistoryStore() {
        favoriteStore = new ConnectionStore("favorite_connections");
        // Shares the process-wide active storage, so saving an active item here replaces whatever
        // connection that storage held as active.
        activeStore = ActiveConnectionStorage.getInstance();
    }

    @Override
    public void clear() {
        favoriteStore.clear();
        activeStore.clear();
    }

    @Override
    public void deleteItem(@NonNull String key) {
        favoriteStore.deleteConnection(key);
        // The active storage ignores any key other than its active one.
        activeStore.deleteConnection(key);
    }

    @Override
    public Iterable<String> getKeys() {
        // A key held by both stores is reported once.
        Set<String> keys = new HashSet<>(favoriteStore.getConnectionKeys());
        keys.addAll(activeStore.getConnectionKeys());
        return keys;
    }

    @Override
    public void storeItem(@NonNull HistoryItem<Connection> item) {
        // Items of any other type are not stored at all.
        if (!(item instanceof ConnectionHistoryItem)) {
            return;
        }

        ConnectionHistoryItem chi = (ConnectionHistoryItem) item;
        ConnectionStore.ConnectionData data = new ConnectionStore.ConnectionData(chi.getKey(), chi.getData(), chi.getRequestTimestamp(), null);

        // Each role is handled on its own, so one call can write to one store and remove from the
        // other.
        if (chi.hasRoles(2)) {
            favoriteStore.saveConnection(data);
        } else {
            favoriteStore.deleteConnection(chi.getKey());
        }

        if (chi.hasRoles(1)) {
            activeStore.saveConnection(data);
        } else {
            activeStore.deleteConnection(chi.getKey());
        }
    }

    @Override
    @Nullable
    public ConnectionHistoryItem loadItem(@NonNull String key) {
        ConnectionStore.ConnectionData favData = favoriteStore.loadConnectionData(key);
        ConnectionStore.ConnectionData activeData = activeStore.loadConnectionData(key);

        if (favData == null && activeData == null) {
            return null;
        }

        // E.g. a key found in both stores yields roles 3.
        int roles = 0;
        if (favData != null) {
            roles |= 2;
        }
        if (activeData != null) {
            roles |= 1;
        }

        // Favorite data takes precedence when both exist, so its connection and timestamp are
        // used.
        ConnectionStore.ConnectionData data = favData != null ? favData : activeData;
        MutableConnectionHistoryItem item = new MutableConnectionHistoryItem(key, data.connection);
        item.setRequestTimestamp(data.timestamp)
                .addRoles(roles);
        return item;
    }
}
