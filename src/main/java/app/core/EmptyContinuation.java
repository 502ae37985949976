/*
 * Provides a shared continuation that discards the result it is resumed with and runs in the empty
 * coroutine context.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A continuation that ignores the result it is resumed with.
 */
public final class EmptyContinuation implements Continuation<Object> {
    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final EmptyContinuation instance = new EmptyContinuation();

    @Override
    public final void resumeWith(Object result) {
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
