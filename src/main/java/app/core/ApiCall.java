/*
 * Contract for a call that can run at once or through a callback, and that can be cancelled or
 * cloned.
 */
package app.core;

public interface ApiCall<T> extends Cloneable {
    void cancel();

    ApiCall<T> clone();

    void enqueue(Callback3<T> callback);

    ApiResponse execute();

    boolean isCanceled();
}
