/*
 * Supplies AccountDeletionViewModel instances. get() fetches the session and request handler from
 * their providers and passes them to newInstance. create wraps the providers in a new factory.
 */
package de.rendavia.mticket.fragment.deleteaccount;

import app.core.AccountDeletionRequestHandler;
import de.rendavia.mticket.session.MobileShopSession;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new AccountDeletionViewModel on each get(), asking every provider again.
 */
public final class AccountDeletionViewModel_Factory implements Factory<AccountDeletionViewModel> {
    private final Provider<MobileShopSession> sessionProvider;
    private final Provider<AccountDeletionRequestHandler> requestHandlerProvider;

    public AccountDeletionViewModel_Factory(Provider<MobileShopSession> sessionProvider, Provider<AccountDeletionRequestHandler> requestHandlerProvider) {
        this.sessionProvider = sessionProvider;
        this.requestHandlerProvider = requestHandlerProvider;
    }

    @Override
    public AccountDeletionViewModel get() {
        // Nothing is cached here, so two calls give two distinct view models.
        return newInstance(sessionProvider.get(), requestHandlerProvider.get());
    }

    public static AccountDeletionViewModel_Factory create(Provider<MobileShopSession> sessionProvider, Provider<AccountDeletionRequestHandler> requestHandlerProvider) {
        return new AccountDeletionViewModel_Factory(sessionProvider, requestHandlerProvider);
    }

    /**
     * Static and provider-free: it calls the constructor with the two values it is given.
     */
    public static AccountDeletionViewModel newInstance(MobileShopSession session, AccountDeletionRequestHandler requestHandler) {
        return new AccountDeletionViewModel(session, requestHandler);
    }
}
