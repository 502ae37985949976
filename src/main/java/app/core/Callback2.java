/*
 * Two-way outcome callback with one method for failure and one for success.
 */
package app.core;

public interface Callback2 {
    void onError();

    void onSuccess();
}
