/*
 * Reports an asynchronous outcome: a string payload on success, or an error with no details.
 */
package app.core;

public interface ResultCallback {
    void onSuccess(String data);

    void onError();
}
