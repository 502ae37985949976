/*
 * Hands TConnectBrowserViewModel instances to the object graph. create wraps the three providers,
 * and get resolves the repository, request handler and session and passes them to newInstance, the
 * only place here that calls the constructor.
 */
package de.rendavia.mticket.fragment.web.tconnect;

import app.core.TConnectRequestHandler;
import de.rendavia.mticket.fragment.login.connect.TConnectRepository;
import de.rendavia.mticket.session.MobileShopSession;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new TConnectBrowserViewModel on each get(), asking every provider again.
 */
public final class TConnectBrowserViewModel_Factory implements Factory<TConnectBrowserViewModel> {
    private final Provider<TConnectRepository> tConnectRepositoryProvider;
    private final Provider<TConnectRequestHandler> requestHandlerProvider;
    private final Provider<MobileShopSession> sessionProvider;

    public TConnectBrowserViewModel_Factory(Provider<TConnectRepository> tConnectRepositoryProvider, Provider<TConnectRequestHandler> requestHandlerProvider, Provider<MobileShopSession> sessionProvider) {
        this.tConnectRepositoryProvider = tConnectRepositoryProvider;
        this.requestHandlerProvider = requestHandlerProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public TConnectBrowserViewModel get() {
        // The providers are resolved in the constructor's parameter order; if one of them throws,
        // no view model is built.
        return newInstance(tConnectRepositoryProvider.get(), requestHandlerProvider.get(), sessionProvider.get());
    }

    public static TConnectBrowserViewModel_Factory create(Provider<TConnectRepository> tConnectRepositoryProvider, Provider<TConnectRequestHandler> requestHandlerProvider, Provider<MobileShopSession> sessionProvider) {
        return new TConnectBrowserViewModel_Factory(tConnectRepositoryProvider, requestHandlerProvider, sessionProvider);
    }

    /**
     * Lets code that already holds the three dependencies build a view model without any provider;
     * the arguments are passed on unchecked.
     */
    public static TConnectBrowserViewModel newInstance(TConnectRepository tConnectRepository, TConnectRequestHandler requestHandler, MobileShopSession session) {
        return new TConnectBrowserViewModel(tConnectRepository, requestHandler, session);
    }
}
