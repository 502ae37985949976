package de.rendavia.mticket.exception;

import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.HttpResponseStatus;

/**
 * Thrown when the shop server answers with an unusual HTTP status; carries the whole response.
 */
public class HttpResponseStatusException extends Exception {
    private final BaseHttpResponse mBaseHttpResponse;

    public HttpResponseStatusException(BaseHttpResponse baseHttpResponse) {
        super("HTTP status " + baseHttpResponse.getHttpResponseStatus());
        mBaseHttpResponse = baseHttpResponse;
        // the error status carries its exception (a caller that gets the status rethrows it)
        baseHttpResponse.getHttpResponseStatus().setException(this);
    }

    public BaseHttpResponse getBaseHttpResponse() {
        return mBaseHttpResponse;
    }

    public HttpResponseStatus getHttpResponseStatus() {
        return mBaseHttpResponse.getHttpResponseStatus();
    }
}
