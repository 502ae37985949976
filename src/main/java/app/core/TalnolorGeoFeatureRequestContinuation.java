/*
 * Coroutine continuation for the suspending getGeoFeature method. It holds the resume result,
 * label bits and request params, and on resume calls back into its owner.
 */
package app.core;

@DebugMetadata(c = "de.talnolor.net.TalnolorGeoFeatureRequest", f = "TalnolorGeoFeatureRequest.kt", l = 43, m = "getGeoFeature")
public final class TalnolorGeoFeatureRequestContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final TalnolorGeoFeatureRequest owner;
    public GeoFeatureRequestParams request;

    public TalnolorGeoFeatureRequestContinuation(TalnolorGeoFeatureRequest owner, Continuation2<? super TalnolorGeoFeatureRequestContinuation> completion) {
        super((Continuation2) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of labelBits on each resume and leaves the other bits as they were.
        this.labelBits |= Integer.MIN_VALUE;
        // Passes null for the six leading arguments and this continuation as the last.
        return owner.getGeoFeature(null, null, null, null, null, null, this);
    }
}
