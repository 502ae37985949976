package de.rendavia.mticket.request;

/**
 * The outcome of a request run by a RequestHandler: the decoded result, or the failing status.
 */
public interface RequestResultCallback<T> {
    void onSuccess(T result);

    void onError(HttpResponseStatus status);
}
