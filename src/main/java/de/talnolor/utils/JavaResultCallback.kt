package de.talnolor.utils

/**
 * Result callback for Java callers: onSuccess receives the value, onFailure receives the cause.
 */
public interface JavaResultCallback<T> {

    /**
     * Called on successful operation with the operations result
     */
    public fun onSuccess(result: T)

    /**
     * Called with [throwable] if operation has failed with throwable cause.
     */
    public fun onFailure(throwable: Throwable)

}
