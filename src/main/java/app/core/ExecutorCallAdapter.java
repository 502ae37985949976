/*
 * Adapts a raw call. When a callback executor is set, the call is wrapped in an
 * ExecutorCallbackCall bound to that executor; with a null executor the raw call is returned
 * unchanged. getType reports the response type given at construction.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapter implements ResponseCallAdapter<Object, ApiCall<?>> {
    public final Type responseType;
    public final Executor callbackExecutor;

    public ExecutorCallAdapter(Type responseType, Executor callbackExecutor) {
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final Type getType() {
        return responseType;
    }

    @Override
    public final Object adapt(RawCall call) {
        Executor executor = this.callbackExecutor;
        return executor != null ? new ExecutorCallAdapterFactory.ExecutorCallbackCall<>(executor, call) : call;
    }
}
