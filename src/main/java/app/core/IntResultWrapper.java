/*
 * Wraps a single int code as a ProviderRef.Result so it can travel as one.
 */
package app.core;

public final class IntResultWrapper extends ProviderRef.Result {
    public final int code;

    public IntResultWrapper(int code) {
        this.code = code;
    }
}
