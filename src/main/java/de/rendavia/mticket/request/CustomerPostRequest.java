package de.rendavia.mticket.request;

import android.content.Context;

import de.rendavia.mticket.common.LogCat;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * A POST to the mobileService on behalf of the logged-in customer (its credit, its external
 * entitlements): authenticated, the result read from the body by the subclass.
 */
public abstract class CustomerPostRequest<T> extends TickeosRequest<T> {

    private static final String TAG = "CustomerPostRequest";

    protected CustomerPostRequest(final Context context, final URL url) {
        super(context, url);
    }

    protected CustomerPostRequest(final Context context, final URL url, final String data) {
        super(context, url, data);
    }

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public void setRequestMethod(final HttpURLConnection connection) {
        try {
            connection.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            LogCat.e(TAG, e.getMessage());
        }
    }
}
