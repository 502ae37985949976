/*
 * Derives keys for request parameters, filters them and copies them for the persisted history
 * backed by RequestParamsHistoryStore. A connection request is keyed by its start and target
 * history keys plus an option string. A station-table request is keyed by its location key plus an
 * option string. Any other parameter type is rejected with an IllegalArgumentException, and items
 * are copied before the parent repository receives them.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.ConfigStore;
import haf.ConnectionRequestParams;
import haf.TalnolorRequestParams;
import haf.StationTableRequestParams;

public class RequestParamsHistoryRepository extends PersistedHistoryRepository {
    public static final int MASK_STATION_TABLE_HISTORY_KEY = 387;

    public RequestParamsHistoryRepository() {
        super(new RequestParamsHistoryStore());
    }

    @NonNull
    @Override
    public final String getKey(@NonNull Object obj) {
        String str;
        // An argument that is not TalnolorRequestParams fails here with a ClassCastException.
        TalnolorRequestParams params = (TalnolorRequestParams) obj;
        if (params instanceof ConnectionRequestParams) {
            ConnectionRequestParams connectionParams = (ConnectionRequestParams) params;
            // Without both a start and a target the key is the empty string, so all such requests
            // share one key.
            if (connectionParams.location != null && connectionParams.target != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(connectionParams.location.getHistoryKey());
                builder.append("\n");
                builder.append(connectionParams.target.getHistoryKey());
                builder.append("\n");
                // The flags are OR-ed together. With HISTORY_STORE_REQUEST_OPTIONS true, the
                // default when unset, this is 0 | 14543 | 256 = 14799; with it false it is 512 |
                // 14543 | 256 = 15311.
                builder.append(connectionParams.toHistoryKeyString((ConfigStore.instance.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true) ? 0 : 512) | 14543 | 256));
                str = builder.toString();
            } else {
                str = "";
            }
        } else if (params instanceof StationTableRequestParams) {
            TalnolorRequestParams stationTableParams = (StationTableRequestParams) params;
            // Passes 387, the same value as MASK_STATION_TABLE_HISTORY_KEY, as the flag argument.
            str = stationTableParams.location.getHistoryKey() + "\n" + stationTableParams.toHistoryKeyString(387);
        } else {
            throw new IllegalArgumentException("TalnolorRequestParams subtype not supported");
        }
        return str;
    }

    @Override
    @NonNull
    public final MutableHistoryItem createMutableItem(@NonNull Object obj, @Nullable HistoryItem historyItem) {
        TalnolorRequestParams copy;
        TalnolorRequestParams params = (TalnolorRequestParams) obj;
        if (params instanceof ConnectionRequestParams) {
            // The copy flags are 14543 when the option is true and 512 | 14543 = 15055 otherwise;
            // unlike the key, they do not include 256.
            copy = new ConnectionRequestParams((ConnectionRequestParams) params,
                    (ConfigStore.instance.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true) ? 0 : 512) | 14543);
        } else if (params instanceof StationTableRequestParams) {
            copy = new StationTableRequestParams((StationTableRequestParams) params);
        } else {
            throw new IllegalArgumentException("TalnolorRequestParams subtype not supported");
        }
        // The parent receives the copy, not the caller's object.
        return super.createMutableItem(copy, historyItem);
    }

    @Override
    public final boolean isAccepted(@NonNull Object obj) {
        // Only parameters that report themselves storable are accepted.
        return ((TalnolorRequestParams) obj).isStorableInHistory();
    }
}
