/*
 * Lets Dagger create AuthProviderImpl objects. get() pulls a MobileShopSession from the held
 * provider and passes it to newInstance, and create wraps a provider in a new factory.
 */
package de.rendavia.mticket.network;

import de.rendavia.mticket.session.MobileShopSession;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new AuthProviderImpl on each get(), asking every provider again.
 */
public final class AuthProviderImpl_Factory implements Factory<AuthProviderImpl> {
    private final Provider<MobileShopSession> mobileShopSessionProvider;

    public AuthProviderImpl_Factory(Provider<MobileShopSession> mobileShopSessionProvider) {
        this.mobileShopSessionProvider = mobileShopSessionProvider;
    }

    @Override
    public AuthProviderImpl get() {
        // The session is fetched at call time, so each instance receives whatever session the
        // provider yields at that moment.
        return newInstance(mobileShopSessionProvider.get());
    }

    public static AuthProviderImpl_Factory create(Provider<MobileShopSession> mobileShopSessionProvider) {
        return new AuthProviderImpl_Factory(mobileShopSessionProvider);
    }

    public static AuthProviderImpl newInstance(MobileShopSession mobileShopSession) {
        return new AuthProviderImpl(mobileShopSession);
    }
}
