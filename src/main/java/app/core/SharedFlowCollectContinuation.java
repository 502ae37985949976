/*
 * Holds the suspended state of a shared-flow collect: the L$ fields keep values across
 * suspensions, and label records where to continue. invokeSuspend stores the resume result, sets
 * the sign bit of label and calls collectImpl again with this object, returning
 * COROUTINE_SUSPENDED itself.
 */
package app.core;

@DebugMetadata(c = "kotlinx.coroutines.flow.SharedFlowImpl", f = "SharedFlow.kt", l = {372, 379, 382}, m = "collect$suspendImpl")
public final class SharedFlowCollectContinuation<T> extends ContinuationImpl {
    public SendChannel2 L$0;
    public FlowCollector L$1;
    public FlowSlot L$2;
    public CollectorJob L$3;
    public int label;
    public final SendChannel2<T> owner;
    public Object result;

    public SharedFlowCollectContinuation(SendChannel2<T> sendChannel2, Continuation2<? super SharedFlowCollectContinuation> continuation) {
        super((Continuation2) continuation);
        this.owner = sendChannel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SendChannel2.collectImpl(this.owner, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
