/*
 * Callback with onSuccess and onError notifications that take no arguments and carry no result
 * data.
 */
package app.core;

public interface ResultCallback2 {
    void onError();

    void onSuccess();
}
