/*
 * Continuation that keeps the DAO, entitlement id, result and step label of deleteEntitlement
 * across its suspension points.
 */
package app.core;

@DebugMetadata(
        c = "de.talnolor.data.ticketing.EntitlementDao$DefaultImpls",
        f = "EntitlementDao.kt",
        l = {39, 40},
        m = "deleteEntitlement"
)
public final class DeleteEntitlementContinuation extends ContinuationImpl {
    public EntitlementDao entitlementDao;
    public String entitlementId;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters deleteEntitlement with this object so the
        // call continues from the stored state.
        this.label |= Integer.MIN_VALUE;
        return EntitlementDao.DefaultImpls.deleteEntitlement(null, null, this);
    }

    protected DeleteEntitlementContinuation() {
        super(null);
    }
}
