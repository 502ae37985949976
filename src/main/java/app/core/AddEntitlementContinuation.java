/*
 * Coroutine continuation for the suspending default addEntitlement method. It keeps the resume
 * result and label bits, plus the entitlement and dao fields for that method to store and read
 * across suspension points.
 */
package app.core;

import de.talnolor.data.ticketing.Entitlement;

@DebugMetadata(c = "de.talnolor.data.ticketing.EntitlementDao$DefaultImpls", f = "EntitlementDao.kt", l = {21, 22, 22}, m = "addEntitlement")
public final class AddEntitlementContinuation extends ContinuationImpl {

    public Object result;
    public int labelBits;
    public Entitlement entitlement;
    public EntitlementDao dao;

    protected AddEntitlementContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // Re-enters the suspending method with null for the other two arguments and this
        // continuation as the last, so the call resumes from the state held here.
        return EntitlementDao.DefaultImpls.addEntitlement(null, null, this);
    }
}
