/*
 * Sends a POST with a caller-supplied body and content type, adds no authentication headers, and
 * returns the raw response body as a string; the constructor also sets whether this connection
 * follows redirects.
 */
package de.rendavia.mticket.request;

import android.content.Context;

import de.rendavia.mticket.common.LogCat;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public class SimplePostRequest<T> extends TickeosRequest<String> {
    private static final String TAG = "SimplePostRequest";

    public SimplePostRequest(Context context, URL url, String requestBody, String contentType, boolean instanceFollowRedirects) {
        super(context, url, requestBody, contentType);
        // Applies only to this request's connection; with false, a redirect response is handed
        // back as is instead of being followed.
        mConnection.setInstanceFollowRedirects(instanceFollowRedirects);
    }

    @Override
    public void setRequestMethod(HttpURLConnection con) {
        try {
            con.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            // On a ProtocolException the connection keeps whatever method it already had.
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public String createResponseObject(BaseHttpResponse response) {
        return response.getBody();
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public void addAuthenticationHeader() {
        // do nothing
    }
}
