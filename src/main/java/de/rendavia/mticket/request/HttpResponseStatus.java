/*
 * Holds the outcome of one request: a numeric code, the HTTP reason phrase, a message taken from
 * the server body, an optional exception and optional dialog info. All codes share one int space:
 * negative values are app-specific errors, 0 to 5 mark failures without an HTTP reply, and other
 * values are HTTP codes read from the connection. The object can be parcelled and turned into or
 * read from JSON with the shared Gson instance. toString builds a log line that includes the
 * optional parts only when they are set.
 */
package de.rendavia.mticket.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.StringConcat;
import de.rendavia.mticket.model.error.ErrorDialogInfo;

import java.io.IOException;
import java.net.HttpURLConnection;

import unnamed.InitialsFormatter;

public class HttpResponseStatus implements Parcelable {

    private static final String TAG = "HttpResponseStatus";

    /**
     * Values 0 to 5 cannot clash with real HTTP status codes, which start at 100.
     */
    public static final int NETWORK_UNREACHABLE = 0;

    @Deprecated
    public static final int NETWORK_NO_HTTP_RESPONSE = 1;
    public static final int NETWORK_CONNECTION_TIMEOUT = 2;
    public static final int NETWORK_SOCKET_TIMEOUT = 3;
    public static final int NETWORK_NO_INTERNET = 4;

    public static final int INVALID_SIGNATURE = 5;

    // Use negative values for application specific errors
    public static final int UNKNOWN_ERROR = -1;
    public static final int NO_USER_LOGGED_IN = -2;
    /**
     * 200 is the one code for which BaseHttpResponse skips message extraction, and for which
     * RequestHandler hands data to onSuccess.
     */
    public static final int OK = 200;
    public static final int OK_NO_CONTENT = 204;
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int OUTDATED_APP_VERSION = 409;
    public static final int OUTDATED_OS_VERSION = 410;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int SYSTEM_MAINTENANCE = 503;

    private int status_code;
    /**
     * Both messages start empty rather than null, but the setters and parcel reads can still store
     * null, so readers check for null.
     */
    private String status_code_msg = "";
    private String server_message = "";
    private Throwable exception;
    private ErrorDialogInfo mErrorDialog;

    /**
     * Defaults to UNKNOWN_ERROR, because the int field's default of 0 would otherwise read as
     * NETWORK_UNREACHABLE.
     */
    public HttpResponseStatus() {
        setStatusCode(UNKNOWN_ERROR);
    }

    public HttpResponseStatus(int status_code) {
        setStatusCode(status_code);
    }

    public HttpResponseStatus(HttpURLConnection connection) throws IOException {
        // getResponseCode and getResponseMessage can block on the connection, and their
        // IOException passes to the caller.
        setStatusCode(connection.getResponseCode());
        setStatusCodeMessage(connection.getResponseMessage());
    }

    public @Nullable
    ErrorDialogInfo getErrorDialogInfo() {
        return mErrorDialog;
    }

    public Throwable getException() {
        return exception;
    }

    public @Nullable
    String getExceptionMessage() {
        if (exception != null) {
            return exception.getMessage();
        }
        return null;
    }

    public String getServerMessage() {
        return server_message;
    }

    public int getStatusCode() {
        return status_code;
    }

    public String getStatusCodeMessage() {
        return status_code_msg;
    }

    public boolean hasException() {
        return exception != null;
    }

    public boolean hasExceptionMessage() {
        return hasException()
                && exception.getMessage() != null
                && TextUtils.isGraphic(exception.getMessage());
    }

    public boolean hasServerMessage() {
        // TextUtils.isGraphic rejects whitespace-only text, so a message of "  " counts as no
        // message.
        return server_message != null && TextUtils.isGraphic(server_message);
    }

    public void setErrorDialog(ErrorDialogInfo errorDialog) {
        this.mErrorDialog = errorDialog;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setServerMessage(String message) {
        this.server_message = message;
    }

    public void setStatusCode(int status_code) {
        this.status_code = status_code;
    }

    public void setStatusCodeMessage(String status_code_msg) {
        this.status_code_msg = status_code_msg;
    }

    @NonNull
    @Override
    public String toString() {
        String result = StringConcat.concat("HttpResponseStatus{status_code = " + status_code, ", status_code_msg = ")
                .append(status_code_msg)
                .toString();
        // The server message and the exception are appended only when present, so a plain status
        // shows just the code and the reason phrase.
        if (hasServerMessage()) {
            result = StringConcat.concat(result, ", server_message = ").append(server_message).toString();
        }
        if (hasException()) {
            result = StringConcat.concat(result, ", exception = ")
                    .append(exception.getClass().getSimpleName())
                    .append(": ")
                    .append(exception.getMessage())
                    .toString();
        }
        return InitialsFormatter.concat(result, "}");
    }

    // [BEGIN] PARCELABLE INTERFACE DEFINITIONS
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order must match the Parcel constructor. The exception goes through Java
        // serialization, so whatever it references must be serializable for the write to succeed.
        out.writeInt(status_code);
        out.writeString(status_code_msg);
        out.writeString(server_message);
        out.writeSerializable(exception);
        out.writeParcelable(mErrorDialog, flags);
    }

    public static final Parcelable.Creator<HttpResponseStatus> CREATOR = new Parcelable.Creator<HttpResponseStatus>() {

        @Override
        public HttpResponseStatus createFromParcel(Parcel in) {
            return new HttpResponseStatus(in);
        }

        @Override
        public HttpResponseStatus[] newArray(int size) {
            return new HttpResponseStatus[size];
        }
    };

    private HttpResponseStatus(Parcel in) {
        status_code = in.readInt();
        status_code_msg = in.readString();
        server_message = in.readString();
        exception = (Throwable) in.readSerializable();
        mErrorDialog = in.readParcelable(ErrorDialogInfo.class.getClassLoader());
    }
    // [END] PARCELABLE INTERFACE DEFINITIONS

    public static HttpResponseStatus fromJson(String json) {
        // Counterpart of toJson. Both use the shared Gson from GsonUtils, so a string made by
        // toJson can be read back here.
        return GsonUtils.getGson().fromJson(json, HttpResponseStatus.class);
    }

    public static String toJson(HttpResponseStatus status) {
        return GsonUtils.getGson().toJson(status, HttpResponseStatus.class);
    }
}
