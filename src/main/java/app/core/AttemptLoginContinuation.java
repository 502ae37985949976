/*
 * Holds the state of a suspended loginAndRequestToken call for one helper. invokeSuspend stores
 * the resumed result and calls that static method again, passing a null second argument and this
 * object as its continuation.
 */
package app.core;

import de.talnolor.ticketing.web.OpenidTicketAuthenticationHelper;

@DebugMetadata(
   c = "de.talnolor.ticketing.web.OpenidTicketAuthenticationHelper",
   f = "OpenidTicketAuthenticationHelper.kt",
   l = {56, 59, 61},
   m = "attemptLoginFlow"
)
public final class AttemptLoginContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final OpenidTicketAuthenticationHelper helper;

    public OpenidTicketAuthenticationHelper ownerHelper;

    public String flowToken;

    public AttemptLoginContinuation(OpenidTicketAuthenticationHelper helper, Continuation2<? super AttemptLoginContinuation> continuation) {
        super(continuation);

        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the highest bit of label and keeps the lower bits before this object is passed back
        // into loginAndRequestToken.
        this.label |= 0x80000000;
        return OpenidTicketAuthenticationHelper.loginAndRequestToken(helper, null, this);
    }

}
