/*
 * BaseHolder subclass that carries one set of request arguments.
 */
package app.core;

public final class RequestParamsHolder extends BaseHolder {
    public final ListenerRegistry.RequestArgs params;

    public RequestParamsHolder(ListenerRegistry.RequestArgs requestArgs) {
        super();
        this.params = requestArgs;
    }
}
