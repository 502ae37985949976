/*
 * Abstract base that keeps one int index fixed at construction.
 */
package app.core;

public abstract class IndexedHolder {

    public final int index;

    public IndexedHolder(int index) {
        this.index = index;
    }

}
