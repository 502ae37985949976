package de.rendavia.mticket.request.tconnect;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.ContextProvider;
import app.core.ExecutionScope;
import app.core.SuppliedFactory;
import app.core.TConnectRequestHandler;

/**
 * Each get() pulls a fresh value from all three providers and builds a new wrapper. Nothing is
 * cached here.
 */
public final class TConnectClientAuthRequestWrapper_Factory implements SuppliedFactory<TConnectClientAuthRequestWrapper> {
    private final ContextProvider<TConnectRequestHandler> tConnectRequestHandlerProvider;

    private final ContextProvider<CoDispatchers> coDispatchersProvider;

    private final ContextProvider<ExecutionScope> scopeProvider;

    public TConnectClientAuthRequestWrapper_Factory(
            ContextProvider<TConnectRequestHandler> tConnectRequestHandlerProvider,
            ContextProvider<CoDispatchers> coDispatchersProvider,
            ContextProvider<ExecutionScope> scopeProvider) {
        this.tConnectRequestHandlerProvider = tConnectRequestHandlerProvider;
        this.coDispatchersProvider = coDispatchersProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public TConnectClientAuthRequestWrapper get() {
        // Arguments are passed in constructor order: request handler, dispatchers, then scope.
        return newInstance(tConnectRequestHandlerProvider.get(), coDispatchersProvider.get(), scopeProvider.get());
    }

    public static TConnectClientAuthRequestWrapper_Factory create(
            ContextProvider<TConnectRequestHandler> tConnectRequestHandlerProvider,
            ContextProvider<CoDispatchers> coDispatchersProvider,
            ContextProvider<ExecutionScope> scopeProvider) {
        return new TConnectClientAuthRequestWrapper_Factory(tConnectRequestHandlerProvider, coDispatchersProvider, scopeProvider);
    }

    /**
     * Builds the wrapper directly from dependencies the caller already holds, without going
     * through any provider.
     */
    public static TConnectClientAuthRequestWrapper newInstance(TConnectRequestHandler tConnectRequestHandler, CoDispatchers coDispatchers, ExecutionScope scope) {
        return new TConnectClientAuthRequestWrapper(tConnectRequestHandler, coDispatchers, scope);
    }
}
