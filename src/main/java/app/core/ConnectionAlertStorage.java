/*
 * Persists connection alerts under each connection's checksum in three stores: the connection
 * itself, the alert id, and the optional serialized request parameters. saveAlert writes all
 * three. loadAlert rebuilds a ReminderSettings only when both the connection and the id are
 * present.
 */
package app.core;

import de.talnolor.data.Connection;

public final class ConnectionAlertStorage {
    public static ConnectionAlertStorage instance;
    public final PreferenceStore alertStorage = PrefsStorage.getStoragePrefs("connectionAlertStorage_alerts");
    public final ConnectionStore connectionStorage = new ConnectionStore("connectionAlertStorage_connection");
    public final PreferenceStore requestStorage = PrefsStorage.getStoragePrefs("connectionAlertStorage_reqParams");

    /**
     * A null connection gives false. Presence is decided only by the alert-id store, not by the
     * connection store.
     */
    public final boolean containsAlert(Connection connection) {
        return connection != null && alertStorage.contains(connection.getChecksum());
    }

    public final ReminderSettings loadAlert(String checksum) {
        if (checksum == null) {
            return null;
        }

        ConnectionStore.ConnectionData connectionData = connectionStorage.loadConnectionData(checksum);
        String id = alertStorage.get(checksum);
        // If either the connection or the id is missing, the result is null, even when request
        // parameters are stored.
        if (connectionData == null || id == null) {
            return null;
        }

        // The parameters are read separately, so a saved alert without parameters still loads,
        // with whatever deserializeAs returns for that value.
        RequestParams3 params = RequestParams.deserializeAs(RequestParams3.class, requestStorage.get(checksum));
        return new ReminderSettings(connectionData.connection, params, id);
    }

    public final void saveAlert(ReminderSettings value) {
        Connection connection = value.connection;
        if (connection == null) {
            // The check runs before any store is written, so a rejected value leaves all three
            // stores unchanged.
            throw new IllegalArgumentException("Connection in ConnectionAlert must not be null");
        } else {
            String checksum = connection.getChecksum();
            RequestParams3 aboParams = value.aboParams;
            ConnectionStore.ConnectionData data = new ConnectionStore.ConnectionData(checksum, value.connection, null, aboParams);
            connectionStorage.saveConnection(data);
            // The id goes into the same store that containsAlert checks, so from this point on the
            // alert counts as present.
            alertStorage.put(checksum, value.getId());
            // Request parameters are cleared when absent and written when present.
            if (aboParams == null) {
                requestStorage.put(checksum, null);
                return;
            }

            requestStorage.put(checksum, aboParams.serialize(0));
        }
    }
}
