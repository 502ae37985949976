/*
 * Holds shared instances of a ResultProvider and a ResultCallback, neither of which declares
 * members of its own.
 */
package app.core;

public final class EmptyProvider<R> implements ResultProvider<R> {

    public static final EmptyProvider<?> INSTANCE = new EmptyProvider<>();
    public static final EmptyResultCallback EMPTY_CALLBACK = new EmptyResultCallback<>();

    public static final class EmptyResultCallback<R> implements ResultCallback<R> {
    }
}
