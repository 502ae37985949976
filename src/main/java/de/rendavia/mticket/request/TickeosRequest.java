/*
 * Adds the backend's signing and authentication scheme on top of the base HTTP request. Each
 * request gets an X-Eos-Date header from network time and an X-Api-Signature computed with the
 * active backend's API key over the body, URL parts and selected headers. Responses are checked
 * against a matching signature over body, date and content type. Authentication headers follow the
 * session's auth type, and handleResponseStatus turns non-success statuses into exceptions,
 * logging out on 401 when allowed.
 */
package de.rendavia.mticket.request;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.crypto.HashAlgorithms;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.exception.AuthRequiredException;
import de.rendavia.mticket.exception.HttpResponseStatusException;
import de.rendavia.mticket.exception.InvalidSignatureException;
import de.rendavia.mticket.helper.DeviceId;
import de.rendavia.mticket.model.error.ErrorDialogInfo;
import de.rendavia.mticket.model.login.Authorization;
import de.rendavia.mticket.model.login.AuthorizationHeader;
import de.rendavia.mticket.session.LoggingLogoutCallback;
import de.rendavia.mticket.session.MobileShopSession;

import com.google.gson.JsonParseException;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class TickeosRequest<T> extends BaseHttpRequest<T> {
    /**
     * Shared by all instances; SimpleDateFormat is not thread-safe, so addRequestSignature formats
     * inside a block synchronized on it.
     */
    protected static final SimpleDateFormat DATE_FORMAT_RFC_1123 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
    private static final String TAG = "TickeosRequest";
    protected static final String API_SIGNATURE_KEY = "X-Api-Signature";
    protected static final String EOS_DATE_KEY = "X-Eos-Date";
    protected static final String CONTENT_TYPE_KEY = "Content-Type";
    protected static final String CONTENT_LENGTH_KEY = "Content-Length";
    protected static final String CONTENT_TYPE_DEFAULT = "application/json";
    protected static final String CONTENT_TYPE_VALUE_CHARSET_UTF8 = "application/json; charset=utf-8";
    protected static final String CONTENT_TYPE_VALUE_URL_ENCODED = "application/x-www-form-urlencoded";

    static {
        // Without this the literal GMT suffix would be printed next to device-local time.
        DATE_FORMAT_RFC_1123.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * When true, a 401 for an authenticated session logs the session out before the exception is
     * thrown; setAutoLogout(false) keeps the session.
     */
    protected boolean mAutoLogout = true;

    public TickeosRequest(Context context, URL url) {
        super(context, url);
        // An empty body is passed; setData turns it into "{}" if the connection is already set to
        // POST.
        setData("", CONTENT_TYPE_VALUE_CHARSET_UTF8);
    }

    public TickeosRequest(Context context, URL url, String data) {
        super(context, url);
        setData(data, CONTENT_TYPE_VALUE_CHARSET_UTF8);
    }

    public TickeosRequest(Context context, URL url, String data, String contentType) {
        super(context, url);
        setData(data, contentType);
    }

    public void setAutoLogout(boolean autoLogout) {
        this.mAutoLogout = autoLogout;
    }

    private static String convertNullToEmptyString(String value) {
        return (value == null) ? "" : value;
    }

    /**
     * Signing takes two HMAC-SHA512 steps with the active backend's API key: first over the body,
     * then over that digest joined by '|' with host, port, path plus query, and six request
     * headers.
     */
    private static String getApiSignatureForRequest(HttpURLConnection con, String body) {

        String apiSignatureBase = HashAlgorithms.getHmacSha512(body, BackendManager.getActiveBackend().getAPIKey());

        URL url = con.getURL();

        int port = url.getPort();
        // An absent port is replaced by the scheme default, so an https URL without a port signs
        // 443, the same as one with an explicit 443.
        if (port == -1) {
            port = url.getDefaultPort();
        }

        StringBuilder apiSignatureBuilder = new StringBuilder();
        apiSignatureBuilder.append(apiSignatureBase);
        apiSignatureBuilder.append("|");
        apiSignatureBuilder.append(con.getURL().getHost());
        apiSignatureBuilder.append("|");
        apiSignatureBuilder.append(port);
        apiSignatureBuilder.append("|");
        // The query is added with its '?' only when present, so path /t with query a=1 gives
        // /t?a=1.
        if (con.getURL().getQuery() != null) {
            apiSignatureBuilder.append(con.getURL().getPath() + "?" + con.getURL().getQuery());
        } else {
            apiSignatureBuilder.append(con.getURL().getPath());
        }
        apiSignatureBuilder.append("|");
        // Missing headers become empty strings so every field keeps its position between the
        // pipes; a header not yet on the connection when signing runs is signed as empty.
        apiSignatureBuilder.append(convertNullToEmptyString(con.getRequestProperty(EOS_DATE_KEY)));
        apiSignatureBuilder.append("|");
        apiSignatureBuilder.append(convertNullToEmptyString(con.getRequestProperty(CONTENT_TYPE_KEY)));
        apiSignatureBuilder.append("|");
        apiSignatureBuilder.append(convertNullToEmptyString(con.getRequestProperty("Authorization")));
        apiSignatureBuilder.append("|");
        apiSignatureBuilder.append(convertNullToEmptyString(con.getRequestProperty("X-TICKeos-Anonymous")));
        apiSignatureBuilder.append("|");
        apiSignatureBuilder.append(convertNullToEmptyString(con.getRequestProperty("X-EOS-SSO")));
        apiSignatureBuilder.append("|");
        apiSignatureBuilder.append(convertNullToEmptyString(con.getRequestProperty("User-Agent")));

        return HashAlgorithms.getHmacSha512(apiSignatureBuilder.toString(), BackendManager.getActiveBackend().getAPIKey());

    }

    /**
     * Mirrors the request scheme for responses: the body digest, the X-Eos-Date header and the
     * Content-Type header, defaulting to application/json when absent, joined by '|' and HMACed
     * again.
     */
    private static String getApiSignatureForResponse(BaseHttpResponse response) {

        String apiSignatureBase = HashAlgorithms.getHmacSha512(response.getBody(),
                BackendManager.getActiveBackend().getAPIKey());

        StringBuilder apiSignatureBuilder = new StringBuilder();
        apiSignatureBuilder.append(apiSignatureBase);
        apiSignatureBuilder.append("|");
        apiSignatureBuilder.append(convertNullToEmptyString(response.getHeaderByName(EOS_DATE_KEY)));
        apiSignatureBuilder.append("|");
        if (response.getHeaderByName(CONTENT_TYPE_KEY) != null) {
            apiSignatureBuilder.append(response.getHeaderByName(CONTENT_TYPE_KEY));
        } else {
            apiSignatureBuilder.append(CONTENT_TYPE_DEFAULT);
        }

        return HashAlgorithms.getHmacSha512(apiSignatureBuilder.toString(),
                BackendManager.getActiveBackend().getAPIKey());
    }

    @Override
    public void addAuthenticationHeader() throws AuthRequiredException {
        final MobileShopSession session = MainComponentLocator.getMainComponent(getContext()).getSession();
        // Only the three known auth types add headers; any other session auth type throws
        // AuthRequiredException naming the endpoint path.
        switch (session.getAuthType()) {
            case TCONNECT:
                addTConnectHeader();
                break;
            case AUTHORIZATION:
                addAuthorizationHeader();
                break;
            case NONE:
                addAnonymousHeader();
                break;
            default:
                throw new AuthRequiredException("Authentication required for Endpoint: " + mUrl.getPath());
        }

    }

    public void addTConnectHeader() {
        mConnection.addRequestProperty("Authorization", "Bearer " + MainComponentLocator.getMainComponent(getContext())
                .getSession().getTConnectAccessToken());
        addDeviceIdentifierHeader();
    }

    public void addAuthorizationHeader() {
        // Every authorization in the session adds its own header; addRequestProperty appends, so
        // two authorizations with the same header name produce two values.
        for (final Authorization authorization : MainComponentLocator.getMainComponent(getContext())
                .getSession()
                .getAuthorization()) {

            final AuthorizationHeader authorizationHeader = authorization.getHeader();
            mConnection.addRequestProperty(authorizationHeader.getHttpHeaderName(),
                    authorizationHeader.getHttpHeaderValue());
        }
        addDeviceIdentifierHeader();
    }

    public void addAnonymousHeader() {
        mConnection.addRequestProperty("X-TICKeos-Anonymous", "1");
        addDeviceIdentifierHeader();
    }

    public void addDeviceIdentifierHeader() {
        // The check keeps the header to a single value when several header methods run;
        // getRequestProperties can only be read before the connection is opened.
        if (!mConnection.getRequestProperties().containsKey("Device-Identifier")) {
            mConnection.addRequestProperty("Device-Identifier", DeviceId.getHashedDeviceId(getContext()));
        }
    }

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public void addRequestSignature() {
        // Time comes from the network time source instead of the device clock; the date header is
        // set before signing because getApiSignatureForRequest reads it back from the connection.
        Date requestDate = new Date(MainComponentLocator.getMainComponent(getContext()).getNetworkTimeUtils().getNetworkTime());
        String dateHeader;
        synchronized (DATE_FORMAT_RFC_1123) {
            dateHeader = DATE_FORMAT_RFC_1123.format(requestDate);
        }
        mConnection.setRequestProperty(EOS_DATE_KEY, dateHeader);

        if (mRequestBody == null) {
            mRequestBody = "";
        }

        mConnection.setRequestProperty(API_SIGNATURE_KEY, getApiSignatureForRequest(mConnection, mRequestBody));
    }

    @Override
    public void checkResponseSignature(BaseHttpResponse response) throws InvalidSignatureException {
        String expectedSignature = getApiSignatureForResponse(response);
        String actualSignature = response.getHeaderByName(API_SIGNATURE_KEY);
        // A missing signature header makes actualSignature null, which equalsIgnoreCase rejects,
        // so unsigned responses also throw; differences in letter case are tolerated.
        if (!expectedSignature.equalsIgnoreCase(actualSignature)) {
            throw new InvalidSignatureException("API-Signature " + actualSignature
                    + " of Server response is invalid");
        }
    }

    @Override
    public void handleResponseStatus(BaseHttpResponse response) throws HttpResponseStatusException {
        final MobileShopSession session = MainComponentLocator.getMainComponent(getContext()).getSession();
        final HttpResponseStatus responseStatus = response.getHttpResponseStatus();
        final int statusCode = responseStatus.getStatusCode();

        // 200 and 204 pass, 404 also passes and is left to the caller, 401 always throws, and
        // every other status throws after trying to attach error-dialog info.
        switch (statusCode) {
            case HttpURLConnection.HTTP_NO_CONTENT:
            case HttpURLConnection.HTTP_OK:
                //Everything ok
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                // Logout happens only if auto-logout is on and the session's current auth type is
                // registered and authenticated; the exception is thrown either way.
                if (mAutoLogout && session.isCurrentAuthTypeRegistered() && session.isAuthenticated()) {
                    session.logout(true, new LoggingLogoutCallback());
                }
                throw new HttpResponseStatusException(response);
            case HttpURLConnection.HTTP_NOT_FOUND:
                //404 is not treated as an error here
                break;
            default:
                //All other error values
                //e.g. HTTP_GONE
                final String body = response.getBody();
                // For example a 410 with a JSON body is parsed into ErrorDialogInfo and stored on
                // the status before throwing; an empty or unparsable body throws without it, the
                // latter logging the raw body.
                if (body != null && !body.isEmpty()) {
                    try {
                        ErrorDialogInfo errorDialogInfo = GsonUtils.getGson()
                                .fromJson(body, ErrorDialogInfo.class);
                        responseStatus.setErrorDialog(errorDialogInfo);
                    } catch (JsonParseException e) {
                        LogCat.i(TAG, "handleResponse body: " + response.getBody());
                    }
                }
                throw new HttpResponseStatusException(response);
        }
    }

    public void setData(String data, String contentType) {

        // The body depends on the method already set on the connection: POST replaces a null or
        // empty body with "{}", PUT keeps it as given, and any other method leaves mRequestBody
        // unchanged.
        if (mConnection.getRequestMethod().equals(RequestMethod.POST.key)) {
            mRequestBody = (data == null || data.length() == 0) ? "{}" : data;
        } else if (mConnection.getRequestMethod().equals(RequestMethod.PUT.key)) {
            mRequestBody = data;
        }

        mConnection.setRequestProperty(CONTENT_TYPE_KEY, contentType);

        if (mRequestBody == null) {
            mConnection.setRequestProperty(CONTENT_LENGTH_KEY, "0");
        } else {
            // The length is the body's byte count in the default charset, so "{}" gives 2, and a
            // null body gives 0.
            mConnection.setRequestProperty(CONTENT_LENGTH_KEY, String.valueOf(mRequestBody.getBytes().length));
        }
    }

    /**
     * Each key is the exact method name passed to HttpURLConnection.setRequestMethod and compared
     * against in setData.
     */
    public enum RequestMethod {
        GET("GET"),
        PUT("PUT"),
        DELETE("DELETE"),
        POST("POST");

        public final String key;

        RequestMethod(String key) {
            this.key = key;
        }
    }
}
