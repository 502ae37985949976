/*
 * Receives values one at a time through emit, which takes a continuation so it can suspend and
 * returns an Object result.
 */
package app.core;

import kotlin.Unit;

public interface FlowCollector<T> {

    Object emit(T t, Continuation2<? super Unit> continuation);
}
