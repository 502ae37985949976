/*
 * Action that hands its stored Boolean and callback to the result-delivery helper with the
 * holder's target; cancel does nothing.
 */
package app.core;

public final class DispatchAction extends BaseAction {
    public final Object value;
    public final Callback callback;

    public DispatchAction(Boolean bool, Callback callback) {
        this.value = bool;
        this.callback = callback;
    }

    @Override 
    public final void dispatch(ResultHolder resultHolder) {
        ScaleResultUtils.deliverResult(resultHolder.target, this.value, this.callback);
    }

    @Override 
    public final void cancel() {
    }
}
