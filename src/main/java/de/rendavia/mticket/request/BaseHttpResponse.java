/*
 * Captures a server reply, or a failure that kept one from arriving, as a status, a header list
 * and a body string. It is built from a live HttpURLConnection, from parts given directly, or from
 * a Throwable that is mapped to a status code. For any status other than 200, the body is scanned
 * for a JSON "message", which is stored on the status. Instances move between components as
 * Parcelables and offer header lookup, server time and an emptiness check.
 */
package de.rendavia.mticket.request;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.exception.HttpResponseStatusException;
import de.rendavia.mticket.exception.InvalidSignatureException;
import de.rendavia.mticket.network.HttpHeaderList;
import de.rendavia.mticket.network.HttpUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLException;

public class BaseHttpResponse implements Parcelable {

    private static final String TAG = "BaseHttpResponse";
    /**
     * Pattern of the HTTP Date header. It is parsed with Locale.ENGLISH so that day and month
     * names match whatever the device locale is.
     */
    private static final String DATE_SERVER_PATTERN = "EEE, d MMM yyyy HH:mm:ss z";

    private HttpResponseStatus mStatus;
    private HttpHeaderList mHeaders;
    private String mBody;

    public BaseHttpResponse(HttpURLConnection connection) throws IOException {
        // The status must be read first: setBody reads mStatus, and its code picks which stream
        // holds the body. An IOException from getResponseCode leaves the constructor.
        setStatus(connection);
        setHeader(connection);

        String body = null;
        InputStream inputStream = null;
        try {
            //Responses with status 400 and above deliver their body on the error stream.
            if (mStatus.getStatusCode() < 400) {
                inputStream = connection.getInputStream();
            } else {
                inputStream = connection.getErrorStream();
            }
            body = HttpUtils.convertInputStreamToString(inputStream);
        } catch (IOException e) {
            // A failed read is only logged. The body stays null and the response is still built,
            // so callers see the status without a body.
            LogCat.stackTrace(TAG, e.getClass().getSimpleName() + " while reading input stream. " + e.getMessage(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogCat.stackTrace(TAG, e);
                }
            }
        }

        // use the setter, so that an error message of the server gets extracted
        setBody(body);
    }

    /**
     * The status must be non-null, because setBody reads its code right away.
     */
    public BaseHttpResponse(HttpResponseStatus status, HttpHeaderList httpHeaderList, String resultBody) {
        mStatus = status;
        mHeaders = httpHeaderList;
        setBody(resultBody);
    }

    /**
     * Builds a response when no reply was read. An HttpResponseStatusException already carries a
     * full response, so its status, headers and body are copied. Any other throwable is mapped to
     * a code and kept on the new status, and headers and body stay null. For example, an
     * UnknownHostException yields NETWORK_UNREACHABLE (0).
     */
    public BaseHttpResponse(Throwable exception) {
        if (exception instanceof HttpResponseStatusException) {
            HttpResponseStatusException hrse = (HttpResponseStatusException) exception;
            mStatus = hrse.getBaseHttpResponse().getHttpResponseStatus();
            mHeaders = hrse.getBaseHttpResponse().getHttpHeaderList();
            mBody = hrse.getBaseHttpResponse().getBody();
        } else {

            if (exception instanceof ConnectException) {
                mStatus = new HttpResponseStatus(HttpResponseStatus.NETWORK_CONNECTION_TIMEOUT);
            } else if (exception instanceof SocketTimeoutException) {
                mStatus = new HttpResponseStatus(HttpResponseStatus.NETWORK_SOCKET_TIMEOUT);
            } else if (exception instanceof SSLException) {
                mStatus = new HttpResponseStatus(HttpResponseStatus.NETWORK_SOCKET_TIMEOUT);
            } else if (exception instanceof InvalidSignatureException) {
                mStatus = new HttpResponseStatus(HttpResponseStatus.INVALID_SIGNATURE);
            } else if (exception instanceof UnknownHostException) {
                mStatus = new HttpResponseStatus(HttpResponseStatus.NETWORK_UNREACHABLE);
            } else {
                mStatus = new HttpResponseStatus(HttpResponseStatus.UNKNOWN_ERROR);
            }
            mStatus.setException(exception);
        }
    }

    public HttpHeaderList getHttpHeaderList() {
        return mHeaders;
    }

    public String getBody() {
        return mBody;
    }

    /**
     * Convienience method to quick retrieve a single header. If the header is not available,
     * null will be returned.
     *
     * @param key the name of the header to search for
     * @return the corresponding header or null, if not available
     */
    public String getHeaderByName(String key) {
        // Headers are null for responses built from an exception, so the lookup returns null
        // instead of failing.
        if (mHeaders == null || !mHeaders.contains(key)) {
            return null;
        }

        return mHeaders.get(key);
    }

    @NonNull
    public HttpResponseStatus getHttpResponseStatus() {
        return mStatus;
    }

    /**
     * Returns the Date header as epoch milliseconds, falling back to the device clock read just
     * below. A missing header makes parse throw a NullPointerException and a malformed one a
     * ParseException; both are logged and the local time is returned.
     */
    public long getServerTime() {
        String result = getHeaderByName("Date");
        long time = System.currentTimeMillis();
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_SERVER_PATTERN, Locale.ENGLISH);

            Date date = format.parse(result);
            time = date.getTime();

        } catch (IllegalArgumentException | NullPointerException | java.text.ParseException e) {
            LogCat.stackTrace(TAG, e.getClass().getSimpleName() + " in getServerTimeOffset: " + e.getMessage(), e);
        }
        return time;
    }

    public boolean isBodyEmpty() {
        // "{}" and "[]" count as empty, as do null and "". A body with whitespace, such as "{ }",
        // does not.
        return mBody == null || mBody.length() == 0 || mBody.equals("{}") || mBody.equals("[]");
    }

    private void setBody(String body) {
        mBody = body;
        // Every code but 200 triggers extraction, including 204. With no usable body the server
        // message becomes null, which hasServerMessage treats as absent.
        if (mStatus.getStatusCode() != HttpResponseStatus.OK) {
            mStatus.setServerMessage(getErrorMessageFromServer());
            if (mStatus.hasServerMessage()) {
                LogCat.w(TAG, "Server responds with: " + mStatus.getServerMessage());
            }
        }
    }

    private void setHeader(HttpURLConnection connection) {
        mHeaders = new HttpHeaderList(connection.getHeaderFields());
    }

    private void setStatus(HttpURLConnection connection) throws IOException {
        mStatus = new HttpResponseStatus(connection);
    }

    /**
     * Returns a message only when the body is non-empty, Content-Type starts with
     * application/json, the JSON is an object and its "message" is a string. For example,
     * {"message":"Ticket expired"} gives "Ticket expired", while {"message":42}, an array body or
     * a text/html body gives null. Parse errors are logged and give null.
     */
    private String getErrorMessageFromServer() {
        String contentType = getHeaderByName("Content-Type");

        if (mBody != null && mBody.length() > 0) {
            if (contentType == null || !contentType.startsWith("application/json")) {
                return null; //Unsupported error format
            }

            try {
                JsonElement parsedJson = JsonParser.parseString(mBody);
                JsonObject jsonObject;
                if (parsedJson instanceof JsonObject) {
                    jsonObject = parsedJson.getAsJsonObject();
                } else {
                    // Otherwise return null and handle error in http status
                    return null;
                }

                if (jsonObject.has("message")) {

                    JsonElement jsonElement = jsonObject.get("message");
                    if (jsonElement instanceof JsonPrimitive
                            && ((JsonPrimitive) jsonElement).isString()) {

                        return ((JsonPrimitive) jsonElement).getAsString();
                    }
                }
            } catch (Exception e) {

                LogCat.stackTrace(TAG, "getErrorMessageFromServer() parsing of json body failed", e);
            }
        }

        return null;
    }

    // [BEGIN] PARCELABLE INTERFACE DEFINITIONS
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order of status, header bundle and body must match the read order in the
        // private Parcel constructor. A null header list is written as a null bundle and read back
        // as null.
        out.writeParcelable(mStatus, 0);
        out.writeBundle(mHeaders == null ? null : mHeaders.getAsBundle());
        out.writeString(mBody);
    }

    public static final Parcelable.Creator<BaseHttpResponse> CREATOR = new Parcelable.Creator<BaseHttpResponse>() {
        @Override
        public BaseHttpResponse createFromParcel(Parcel in) {
            return new BaseHttpResponse(in);
        }

        @Override
        public BaseHttpResponse[] newArray(int size) {
            return new BaseHttpResponse[size];
        }
    };

    private BaseHttpResponse(Parcel in) {
        mStatus = in.readParcelable(HttpResponseStatus.class.getClassLoader());
        android.os.Bundle headerBundle = in.readBundle(getClass().getClassLoader());
        mHeaders = headerBundle == null ? null : new HttpHeaderList(headerBundle);
        mBody = in.readString();
    }
    // [END] PARCELABLE INTERFACE DEFINITIONS
}
