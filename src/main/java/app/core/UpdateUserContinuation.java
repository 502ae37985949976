/*
 * Continuation that keeps the context, user id, enabled flag, result and step label of updateUser
 * across its suspension points.
 */
package app.core;

@DebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {261, 262, 267}, m = "updateUser")
public final class UpdateUserContinuation extends ContinuationImpl {
    public Object context;
    public Object result;
    public int label;
    public boolean enabled;
    public Object userId;

    @Override
    public final Object invokeSuspend(Object obj) throws PushServiceException {
        this.result = obj;
        // Marks label with the sign bit and re-enters updateUser with this continuation so it
        // resumes from the saved fields.
        this.label |= Integer.MIN_VALUE;
        return PushSubscriptionRequest.updateUser(null, null, this, false);
    }

    protected UpdateUserContinuation() {
        super(null);
    }
}
