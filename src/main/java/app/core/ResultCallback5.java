/*
 * Callback receiving progress updates as a long value and then a typed result.
 */
package app.core;

public interface ResultCallback5<T> {
    void onProgress(long percentage);

    void onResult(T result);
}
