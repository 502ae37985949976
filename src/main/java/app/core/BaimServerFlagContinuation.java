/*
 * Saved state for a suspended getBaimServerFlag call: the context, session and request fields
 * survive suspension, and label tracks the resume point. When resumed, it stores the incoming
 * result and calls getBaimServerFlag again with itself as the continuation.
 */
package app.core;

import android.content.Context;

@DebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {132}, m = "getBaimServerFlag")
public final class BaimServerFlagContinuation extends ContinuationImpl {
    public Context L$0;
    public SubscriptionSession L$1;
    public ServerRequest L$2;
    public Object result;
    public int label;
    public final TalnolorSubscriptionRequest this$0;

    public BaimServerFlagContinuation(TalnolorSubscriptionRequest talnolorSubscriptionRequest, Continuation2<? super BaimServerFlagContinuation> continuation) {
        super(continuation);
        this.this$0 = talnolorSubscriptionRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws PushServiceException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null here. The values for the resumed call come from this
        // object, and a PushServiceException from the call passes straight to the caller.
        return TalnolorSubscriptionRequest.getBaimServerFlag(this.this$0, null, null, this);
    }
}
