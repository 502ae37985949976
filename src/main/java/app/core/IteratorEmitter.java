/*
 * Abstract sink that emits a single value, or every value of an iterator, through a continuation.
 */
package app.core;

import java.util.Iterator;

public abstract class IteratorEmitter<T> {
    public abstract void emit(Object obj, Continuation2 continuation);

    public abstract Object emitAll(Iterator<? extends T> it, Continuation2<? super UnitValue> continuation);
}
