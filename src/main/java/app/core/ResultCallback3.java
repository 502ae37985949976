/*
 * Callback that receives a ViewIntentHandler result and a separate signal when the work finishes.
 */
package app.core;

public interface ResultCallback3 {
    void onFinished();

    void onDataReceived(ViewIntentHandler result);
}
