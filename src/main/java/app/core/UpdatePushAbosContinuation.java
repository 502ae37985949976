/*
 * Saved state of a suspended updatePushAbos call on a PushSync: a list and the owner survive
 * suspension, and label records the resume point.
 */
package app.core;

import java.util.List;

@DebugMetadata(c = "de.talnolor.notification.net.PushSync", f = "PushSync.kt", l = {261, 263, 265, 266, 267, 268, 269}, m = "updatePushAbos")
public final class UpdatePushAbosContinuation extends ContinuationImpl {
    public PushSync L$0;
    public List L$1;
    public Object result;
    public int label;
    public final PushSync this$0;

    public UpdatePushAbosContinuation(PushSync pushSync, Continuation2<? super UpdatePushAbosContinuation> continuation) {
        super(continuation);
        this.this$0 = pushSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling updatePushAbos with null for both leading arguments and this object
        // as the continuation.
        return PushSync.updatePushAbos(this.this$0, null, null, this);
    }
}
