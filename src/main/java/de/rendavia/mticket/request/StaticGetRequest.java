/*
 * Fetches a resource whose body arrives AES-encrypted and gzip-compressed, decodes it into a JSON
 * string, and falls back to a second request when decoding yields nothing. receiveResponse reads
 * the success or error stream, decrypts and gunzips it, and wraps the text with the status and
 * headers. If no text results, runDynamicRequest sends the subclass's getDynamicRequest as a POST
 * and returns its response instead. Error statuses and undecodable bodies are also queued as log
 * messages labelled with getLogRequestName.
 */
package de.rendavia.mticket.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.LogMessageRepositoryWrapper;
import de.rendavia.mticket.crypto.SymmetricKeyDecryption;
import de.rendavia.mticket.exception.AuthRequiredException;
import de.rendavia.mticket.model.log.GelfLogMessage;
import de.rendavia.mticket.network.HttpHeaderList;
import de.rendavia.mticket.network.HttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public abstract class StaticGetRequest<T> extends GetRequest<T> {
    private static final String TAG = "StaticGetRequest";

    public StaticGetRequest(@NonNull Context context, URL url) {
        super(context, url);
    }

    @Override
    public @Nullable BaseHttpResponse receiveResponse(HttpURLConnection connection) throws IOException {
        HttpResponseStatus responseStatus = new HttpResponseStatus(connection);
        HttpHeaderList headerList = new HttpHeaderList(connection.getHeaderFields());

        BaseHttpResponse staticResponse = null;
        InputStream in = null;

        try {
            // Statuses of 400 and above are read from the error stream and logged, but their body
            // still goes through decryption, so a decodable error body becomes the returned
            // response just like a success body.
            if (responseStatus.getStatusCode() < 400) {
                in = connection.getInputStream();
            } else {
                in = connection.getErrorStream();
                logStaticRequestStatus(responseStatus);
            }

            byte[] compressedEncryptedJson = HttpUtils.convertInputStreamToByteArray(in);
            String decryptedJson = null;
            byte[] decryptedJsonInByte = SymmetricKeyDecryption.decrypt(compressedEncryptedJson, SymmetricKeyDecryption.getAESKey());
            try {
                // A gunzip failure is logged and leaves decryptedJson null, which leads to the
                // fallback below instead of ending the method.
                decryptedJson = SymmetricKeyDecryption.gunzip(decryptedJsonInByte);
            } catch (Exception e) {
                LogCat.stackTrace(TAG, e);
                logStaticRequestResponseError();
            }

            if (decryptedJson != null) {
                staticResponse = new BaseHttpResponse(responseStatus, headerList, decryptedJson);
            }

        } catch (IOException e) {
            LogCat.stackTrace(TAG, e.getClass().getSimpleName() + " while reading input stream. " + e.getMessage(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogCat.stackTrace(TAG, e);
                }
            }
        }

        // The response is still null here either when decoding failed or when reading the stream
        // threw an IOException, since both are caught above.
        if (staticResponse == null) { // use dynamic request in case of static request failed
            staticResponse = runDynamicRequest();
        }

        connection.disconnect();
        return staticResponse;
    }

    @Nullable
    private BaseHttpResponse runDynamicRequest() {

        BaseHttpResponse response = null;
        BaseHttpRequest request = getDynamicRequest();
        try {
            // The dynamic request is forced to POST whatever method it was built with; an auth or
            // protocol failure is logged and yields null.
            request.mConnection.setRequestMethod(TickeosRequest.RequestMethod.POST.key);
            request.executeWithName("DynamicRequest-" + request.getClass().getSimpleName());
            response = request.getResponse();
        } catch (AuthRequiredException | ProtocolException e) {
            LogCat.stackTrace(TAG, e);
        }

        return response;
    }

    @NonNull
    public abstract String getLogRequestName();

    public abstract TickeosRequest<T> getDynamicRequest();

    /**
     * Queues an error-level message with the status code, its message, the request's log name and
     * the URL in the log message repository.
     */
    private void logStaticRequestStatus(HttpResponseStatus responseStatus) {
        GelfLogMessage logHtaccessMessage = new GelfLogMessage(GelfLogMessage.LogLevel.LEVEL_ERROR, "StatusCode " + responseStatus.getStatusCode() + " for " + getLogRequestName() + " returned", getContext());
        logHtaccessMessage.setMessage("StatusCode " + responseStatus.getStatusCode() + " (" + responseStatus.getStatusCodeMessage() + ") for " + getLogRequestName() + " returned. url=" + mUrl);
        new LogMessageRepositoryWrapper(getContext()).insertLogMessage(logHtaccessMessage);
    }

    private void logStaticRequestResponseError() {
        GelfLogMessage logHtaccessMessage = new GelfLogMessage(GelfLogMessage.LogLevel.LEVEL_ERROR, "Response from " + getLogRequestName() + " could not be decrypted", getContext());
        logHtaccessMessage.setMessage("Response from " + getLogRequestName() + " could not be decrypted. url=" + mUrl);
        new LogMessageRepositoryWrapper(getContext()).insertLogMessage(logHtaccessMessage);
    }
}
