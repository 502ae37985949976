/*
 * Holds a RemoteObject that is checked non-null once, at construction.
 */
package app.core;

public final class Holder2 {
    public final RemoteObject projection;

    public Holder2(RemoteObject projection) {
        Checks.checkNotNull(projection);
        this.projection = projection;
    }
}
