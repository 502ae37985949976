/*
 * Exposes a ReceiveChannel as a flow. While capacity is still the -3 value set by the two-argument
 * constructor, collecting emits straight from the channel. After fuse sets other context, capacity
 * or overflow settings, collection goes through the superclass path instead. When consumeOnce is
 * set, markConsumed allows just one collection per instance and throws on any further one. fuse
 * and cloneFlow build new instances over the same channel, each with its own consumed flag.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ChannelConsumerFlow<T> extends FlowCollector2<T> {
    /**
     * Updates the consumed field by reflection, so it must stay a volatile int named exactly
     * consumed, or static initialisation throws.
     */
    public static final AtomicIntegerFieldUpdater consumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ChannelConsumerFlow.class, "consumed");
    public final ReceiveChannel<T> channel;
    public final boolean consumeOnce;
    private volatile int consumed;

    public ChannelConsumerFlow(ReceiveChannel channel2, boolean consumeOnce2) {
        this(channel2, consumeOnce2, EmptyCoroutineContext.INSTANCE, -3, BufferOverflow.SUSPEND);
    }

    @Override
    public final Object collect(FlowCollector<? super T> flowCollector, Continuation2<? super Unit> continuation) {
        Object obj;
        if (this.capacity == -3) {
            markConsumed();
            // Consumption is marked before emitting, so with consumeOnce set two collectors cannot
            // both read the channel. A suspended result is returned as is so the caller resumes
            // later; anything else becomes Unit.
            Object emitAllHere$FlowKt__ChannelsKt = ChannelFlows.emitAllHere$FlowKt__ChannelsKt(flowCollector, this.channel, this.consumeOnce, continuation);
            if (emitAllHere$FlowKt__ChannelsKt == CoroutineSingletons.COROUTINE_SUSPENDED) {
                obj = emitAllHere$FlowKt__ChannelsKt;
            } else {
                obj = Unit.INSTANCE;
            }
            if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return obj;
            }
            return Unit.INSTANCE;
        }
        Object collect = super.collect(flowCollector, continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            obj = collect;
        } else {
            obj = Unit.INSTANCE;
        }
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String describeChannel() {
        return "channel=" + this.channel;
    }

    @Override
    public final Object collectTo(ChannelSource<? super T> channelSource, Continuation2<? super Unit> continuation) {
        Object obj;
        Object emitAllHere$FlowKt__ChannelsKt = ChannelFlows.emitAllHere$FlowKt__ChannelsKt(new ChannelCollector<>(channelSource), this.channel, this.consumeOnce, continuation);
        if (emitAllHere$FlowKt__ChannelsKt == CoroutineSingletons.COROUTINE_SUSPENDED) {
            obj = emitAllHere$FlowKt__ChannelsKt;
        } else {
            obj = Unit.INSTANCE;
        }
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final FlowCollector2<T> fuse(CoroutineContextKey coroutineContextKey, int i, BufferOverflow bufferOverflow) {
        return new ChannelConsumerFlow<>(this.channel, this.consumeOnce, coroutineContextKey, i, bufferOverflow);
    }

    @Override
    public final Flow<T> cloneFlow() {
        return new ChannelConsumerFlow<>(this.channel, this.consumeOnce);
    }

    public ChannelConsumerFlow(ReceiveChannel<? extends T> channel2, boolean consumeOnce2, CoroutineContextKey coroutineContextKey, int i, BufferOverflow bufferOverflow) {
        super(coroutineContextKey, i, bufferOverflow);
        this.channel = (ReceiveChannel<T>) channel2;
        this.consumeOnce = consumeOnce2;
        this.consumed = 0;
    }

    @Override
    public final ReceiveChannel<T> getChannelFor(CoroutineScope coroutineScope) {
        // Marked even when delegating to the superclass, so handing out a channel counts as the
        // one allowed collection.
        markConsumed();
        if (this.capacity == -3) {
            return this.channel;
        }
        return super.getChannelFor(coroutineScope);
    }

    public final void markConsumed() {
        // getAndSet returns the old value: 0 on the first call and 1 after that, so only the first
        // of any number of racing calls passes.
        if (this.consumeOnce && !(consumedUpdater.getAndSet(this, 1) == 0)) {
            throw new IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once".toString());
        }
    }
}
