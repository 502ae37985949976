/*
 * Unchecked exception whose message shows the response's status code and message.
 */
package app.core;

public final class HttpException2 extends RuntimeException {
    public HttpException2(RawResponse response) {
        super("HTTP " + response.code + ": " + response.message);
    }
}
