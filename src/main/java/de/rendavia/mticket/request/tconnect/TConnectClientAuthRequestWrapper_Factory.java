/*
 * A Dagger factory for TConnectClientAuthRequestWrapper that holds one provider for each of its
 * three dependencies. get() pulls a value from each provider on every call and passes them to
 * newInstance, so each call builds a new wrapper, and any sharing of dependencies comes from the
 * providers themselves. The static create and newInstance methods serve wiring code that holds
 * either providers or the resolved values.
 */
package de.rendavia.mticket.request.tconnect;

import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import app.core.ExecutionScope;
import dagger.internal.Factory;
import app.core.TConnectRequestHandler;

public final class TConnectClientAuthRequestWrapper_Factory implements Factory<TConnectClientAuthRequestWrapper> {
    /**
     * Providers are stored rather than resolved, so dependencies are fetched lazily at get() time.
     */
    private final Provider<TConnectRequestHandler> tConnectRequestHandlerProvider;

    private final Provider<CoDispatchers> coDispatchersProvider;

    private final Provider<ExecutionScope> scopeProvider;

    public TConnectClientAuthRequestWrapper_Factory(
            Provider<TConnectRequestHandler> tConnectRequestHandlerProvider,
            Provider<CoDispatchers> coDispatchersProvider,
            Provider<ExecutionScope> scopeProvider) {
        this.tConnectRequestHandlerProvider = tConnectRequestHandlerProvider;
        this.coDispatchersProvider = coDispatchersProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public TConnectClientAuthRequestWrapper get() {
        // Argument order must match the wrapper constructor: request handler, dispatchers, then
        // scope.
        return newInstance(tConnectRequestHandlerProvider.get(), coDispatchersProvider.get(), scopeProvider.get());
    }

    public static TConnectClientAuthRequestWrapper_Factory create(
            Provider<TConnectRequestHandler> tConnectRequestHandlerProvider,
            Provider<CoDispatchers> coDispatchersProvider,
            Provider<ExecutionScope> scopeProvider) {
        // Same as calling the constructor; offered as a static entry point for generated wiring.
        return new TConnectClientAuthRequestWrapper_Factory(tConnectRequestHandlerProvider, coDispatchersProvider, scopeProvider);
    }

    public static TConnectClientAuthRequestWrapper newInstance(TConnectRequestHandler tConnectRequestHandler, CoDispatchers coDispatchers, ExecutionScope scope) {
        // Skips the providers for callers that already hold the three dependencies.
        return new TConnectClientAuthRequestWrapper(tConnectRequestHandler, coDispatchers, scope);
    }
}
