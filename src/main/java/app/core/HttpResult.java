/*
 * Pairs a body, which may be null, with its response; passing a null response throws
 * NullPointerException.
 */
package app.core;

import de.rendavia.mticket.request.BaseHttpResponse;

public final class HttpResult<T> {
    public final BaseHttpResponse response;
    public final T data;

    public HttpResult(T data, BaseHttpResponse response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        this.response = response;
        this.data = data;
    }
}
