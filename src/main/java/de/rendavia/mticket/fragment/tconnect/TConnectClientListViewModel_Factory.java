/*
 * Builds TConnectClientListViewModel from a provider of the request handler.
 */
package de.rendavia.mticket.fragment.tconnect;

import app.core.TConnectRequestHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new TConnect client list view model on each get().
 */
public final class TConnectClientListViewModel_Factory implements Factory<TConnectClientListViewModel> {
    private final Provider<TConnectRequestHandler> requestHandlerProvider;

    public TConnectClientListViewModel_Factory(Provider<TConnectRequestHandler> requestHandlerProvider) {
        this.requestHandlerProvider = requestHandlerProvider;
    }

    public static TConnectClientListViewModel_Factory create(Provider<TConnectRequestHandler> requestHandlerProvider) {
        return new TConnectClientListViewModel_Factory(requestHandlerProvider);
    }

    /**
     * Static path for callers that already hold a handler; get() reaches it with a handler fetched
     * from the provider on each call.
     */
    public static TConnectClientListViewModel newInstance(TConnectRequestHandler requestHandler) {
        return new TConnectClientListViewModel(requestHandler);
    }

    @Override
    public TConnectClientListViewModel get() {
        return newInstance(requestHandlerProvider.get());
    }
}
