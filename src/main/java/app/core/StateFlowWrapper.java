/*
 * Wraps a value holder together with a job, forwarding value, replay cache and collection to the
 * delegate, so only buffer has logic of its own.
 */
package app.core;

import java.util.List;

public final class StateFlowWrapper<T> implements ValueHolder<T>, Flow<T>, ReadOnlyState<T> {
    public final CoroutineJob context;
    public final ValueHolder<T> delegate;

    public StateFlowWrapper(ValueHolder delegate, JobHandle context) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public final Flow<T> buffer(CoroutineContextKey coroutineContext, int capacity, OverflowPolicy onBufferOverflow) {
        // buffer returns this unchanged when the request adds nothing: capacity 0, 1 or -2 with
        // DROP_OLDEST, or 0 or -3 with SUSPEND. For example, capacity 64 with SUSPEND wraps this
        // in a new BufferedFlow.
        boolean validCapacity = false;
        if (capacity >= 0 && capacity < 2) {
            validCapacity = true;
        }
        if ((validCapacity || capacity == -2) && onBufferOverflow == OverflowPolicy.DROP_OLDEST) {
            return this;
        }
        if ((capacity == 0 || capacity == -3) && onBufferOverflow == OverflowPolicy.SUSPEND) {
            return this;
        }
        return new BufferedFlow<>(capacity, coroutineContext, onBufferOverflow, this);
    }

    @Override
    public final List<T> getReplayCache() {
        return delegate.getReplayCache();
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation2 continuation) {
        return delegate.collect(flowCollector, continuation);
    }

    @Override
    public final T getValue() {
        return delegate.getValue();
    }
}
