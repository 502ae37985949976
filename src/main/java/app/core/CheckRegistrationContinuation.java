/*
 * Continuation that carries the suspended state of the owner's checkRegistration call and, when
 * resumed, feeds the result back into that call.
 */
package app.core;

// Continuation that resumes the suspending checkRegistration call.
@CoroutineDebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = 694, m = "checkRegistration")
public final class CheckRegistrationContinuation extends ContinuationImpl {
	public boolean needsRetry;
	public String registrationId;
	public Object result;
	public int continuationState;
	public final PushSubscriptionRequest owner;

	public CheckRegistrationContinuation(PushSubscriptionRequest owner, Continuation2<? super CheckRegistrationContinuation> continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public Object invokeSuspend(Object result) throws PushServiceException {
		this.result = result;
		// The result is saved and the state's sign bit set before checkRegistration is re-entered
		// with this continuation and null arguments, so the call resumes from this saved state.
		this.continuationState |= Integer.MIN_VALUE;
		return owner.checkRegistration(null, null, this, false);
	}
}
