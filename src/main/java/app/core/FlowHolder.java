/*
 * Holds a replaceable upstream reference, marked volatile so that a new value is visible across
 * threads.
 */
package app.core;

public final class FlowHolder implements UpstreamHolder {
    public volatile Upstream<? extends UpstreamValue> upstream;

    public FlowHolder(BasicUpstream source) {
        this.upstream = source;
    }
}
