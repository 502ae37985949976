/*
 * Wraps a removed LinkedNode, and toString prints it as Removed[node].
 */
package app.core;

public final class RemovedItem {
    public final LinkedNode item;

    public RemovedItem(final LinkedNode item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + "]";
    }
}
