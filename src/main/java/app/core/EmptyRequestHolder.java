/*
 * A RequestHolder whose two constructor arguments are both null.
 */
package app.core;

public final class EmptyRequestHolder extends RequestHolder {
    protected EmptyRequestHolder() {
        super(null, null);
    }
}
