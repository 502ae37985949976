/*
 * Immutable record of a stop choice: the callback to notify, an index and the stop reference.
 */
package app.core;

public final class StopSelection {
    public final ApiCallback callback;
    public final int index;
    public final StopRef stop;

    public StopSelection(ApiCallback apiCallback, int i, StopRef stopRef) {
        this.callback = apiCallback;
        this.index = i;
        this.stop = stopRef;
    }
}
