/*
 * Shared empty sequence: dropping or taking any count, even zero or negative, returns the same
 * instance, and iteration yields nothing.
 */
package app.core;

import java.util.Iterator;

public final class EmptyIterable implements Sequence, SplittableSeries {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final Sequence drop(int i) {
        return INSTANCE;
    }

    @Override
    public final Sequence take(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
