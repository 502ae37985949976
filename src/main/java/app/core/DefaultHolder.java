/*
 * An IndexedHolder constructed with index 0, creatable only within this package.
 */
package app.core;

public final class DefaultHolder extends IndexedHolder {
    protected DefaultHolder() {
        super(0);
    }
}
