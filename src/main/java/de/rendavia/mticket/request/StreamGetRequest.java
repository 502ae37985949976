/*
 * Issues an unauthenticated GET whose result is built straight from the open response stream
 * rather than from a buffered body. receiveResponse captures only status and headers and leaves
 * the body null. createResponseObject then passes the connection's input stream to the subclass's
 * stream-based overload when the status is 200.
 */
package de.rendavia.mticket.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.network.HttpHeaderList;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class StreamGetRequest<Result> extends GetRequest<Result> {
    public StreamGetRequest(@NonNull Context context, URL url) {
        super(context, url);
    }

    public abstract Result createResponseObject(InputStream in);

    @Override
    public Result createResponseObject(BaseHttpResponse response) {
        try {
            // Any status other than 200 yields null; an IOException while opening the stream is
            // stored on the response status and null is returned.
            if (response.getHttpResponseStatus().getStatusCode() == HttpResponseStatus.OK) {
                return createResponseObject(mConnection.getInputStream());
            }
        } catch (IOException e) {
            LogCat.stackTrace("BaseHttpRequest", e);
            response.getHttpResponseStatus().setException(e);
        }

        return null;
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public @Nullable BaseHttpResponse receiveResponse(HttpURLConnection connection) throws IOException {
        HttpResponseStatus responseStatus = new HttpResponseStatus();
        responseStatus.setStatusCode(connection.getResponseCode());
        responseStatus.setStatusCodeMessage(connection.getResponseMessage());
        HttpHeaderList headerList = new HttpHeaderList(connection.getHeaderFields());

        // A 401 additionally calls logWrongHtaccessStorageEntry; the response is still returned,
        // with a null body.
        if (responseStatus.getStatusCode() == HttpResponseStatus.UNAUTHORIZED) {
            logWrongHtaccessStorageEntry();
        }
        return new BaseHttpResponse(responseStatus, headerList, null);
    }
}
