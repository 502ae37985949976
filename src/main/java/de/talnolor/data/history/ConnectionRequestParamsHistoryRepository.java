/*
 * History repository for connection requests, backed by the request-params store. A request's key
 * joins the history keys of start and target with the hash of its serialization under fixed flags,
 * which grow when the HISTORY_STORE_REQUEST_OPTIONS setting is off. Only requests whose locations
 * are all favorable are accepted, and each stored item holds a new copy built with the matching
 * flags.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.Preferences;
import app.core.RequestParams3;

public class ConnectionRequestParamsHistoryRepository extends PersistedHistoryRepository {

    public ConnectionRequestParamsHistoryRepository() {
        super(new ConnectionRequestParamsHistoryStore());
    }

    @NonNull
    @Override
    public final String getKey(@NonNull Object o) {
        RequestParams3 item = (RequestParams3) o;
        String key = "";

        // A request lacking start or target gets the empty string as key.
        if ((item.startLocation != null) && (item.targetLocation != null)) {
            // Newlines separate the three parts; the same setting is read again in createItem, so
            // key and stored copy use the same choice.
            key = item.startLocation.getHistoryKey() + "\n" + item.targetLocation.getHistoryKey() + "\n" + item.serialize(
                    (Preferences.SettingsFlags.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true) ? 0 : 512) | 0x38cf | 0x100
            ).hashCode();
        }

        return key;
    }

    @Override
    public final boolean isAccepted(@NonNull Object o) {
        return ((RequestParams3) o).getAllLocationsFavorable();
    }

    @NonNull
    @Override
    public final MutableHistoryItem createItem(@NonNull Object o, @Nullable HistoryItem existing) {
        RequestParams3 item = (RequestParams3) o;
        // Stores a new RequestParams3 built from the request rather than the caller's object.
        RequestParams3 params = new RequestParams3(item,
                (Preferences.SettingsFlags.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true) ? 0 : 512) | 0x38cf
        );

        return super.createItem(params, existing);
    }

}
