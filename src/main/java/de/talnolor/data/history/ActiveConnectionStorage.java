/*
 * Persistent connection store named "active_connections" that tracks one active key, with a
 * process-wide instance created lazily by getInstance. On creation the first stored key, if any,
 * becomes active. Saving drops the previous active entry before writing, and only the active key
 * can be deleted.
 */
package de.talnolor.data.history;

import app.core.ConnectionStore;

import java.util.List;

class ActiveConnectionStorage extends ConnectionStore {
    public static ActiveConnectionStorage instance;
    public String activeKey;

    public static ActiveConnectionStorage getInstance() {
        if (instance == null) {
            instance = new ActiveConnectionStorage();
        }
        return instance;
    }

    public ActiveConnectionStorage() {
        super("active_connections");

        List<String> keys = getConnectionKeys();
        if (keys.size() > 0) {
            activeKey = keys.get(0);
        }
    }

    @Override
    public boolean deleteConnection(String key) {
        // Any key other than the active one is refused with false, so deleting unrelated keys
        // changes nothing.
        if (activeKey == null || !activeKey.equals(key)) {
            return false;
        }

        boolean deleted = super.deleteConnection(key);
        if (deleted) {
            // Cleared only after a successful delete, so a failed delete keeps the key active.
            activeKey = null;
        }
        return deleted;
    }

    @Override
    public void saveConnection(ConnectionData connection) {
        if (activeKey != null) {
            // only one active connection is kept, drop the previous one
            deleteConnection(activeKey);
        }
        super.saveConnection(connection);
        // The new key becomes active only after the base save has run.
        activeKey = connection.key;
    }
}
