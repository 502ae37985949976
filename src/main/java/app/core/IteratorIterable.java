/*
 * Sequence view over an existing iterator; every iterator() call returns that same iterator, so
 * the sequence can be walked only once.
 */
package app.core;

import java.util.Iterator;

public final class IteratorIterable implements Sequence<Object> {
    public final Iterator iterator;

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }


    @Override
    public final Iterator<Object> iterator() {
        return this.iterator;
    }
}
