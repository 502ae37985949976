/*
 * Continuation for the suspending intercept call of EngineInterceptor: the saved fields carry
 * state across a suspension, and resuming re-enters intercept with this object.
 */
package app.core;

@DebugMetadata(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = 73, m = "intercept")
public final class EngineInterceptorContinuation extends ContinuationImpl {
    public EngineInterceptor savedInterceptor;
    public RequestSource.RequestHolder savedChain;
    public Object result;
    public int label;
    public final EngineInterceptor interceptor;

    public EngineInterceptorContinuation(EngineInterceptor interceptor, Continuation2<? super EngineInterceptorContinuation> continuation) {
        super((Continuation2) continuation);
        this.interceptor = interceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, the flag Kotlin suspend state machines use to tell a resumed
        // continuation from a fresh call.
        this.label |= 0x80000000;
        return this.interceptor.intercept(null, this);
    }
}
