package de.rendavia.mticket.request;

import android.content.Context;

import de.rendavia.mticket.common.LogCat;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * A shop request that fetches its URL with GET and sends no body.
 */
public abstract class GetRequest<T> extends TickeosRequest<T> {
    private static final String TAG = "GetRequest";

    public GetRequest(Context context, URL url) {
        super(context, url);
    }

    @Override
    public void setRequestMethod(HttpURLConnection connection) {
        try {
            connection.setRequestMethod(RequestMethod.GET.key);
        } catch (ProtocolException e) {
            LogCat.e(TAG, e.getMessage());
        }
    }

    /** A 401 on a request that needs no authentication: the stored htaccess entry of the host is wrong. */
    protected void logWrongHtaccessStorageEntry() {
        LogCat.w(TAG, "Wrong htaccess storage entry for " + mUrl);
    }
}
