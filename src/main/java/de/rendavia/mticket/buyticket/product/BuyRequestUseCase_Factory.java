/*
 * Supplies BuyRequestUseCase instances. get() asks the Context and session providers and passes
 * the results, in constructor order, to newInstance. newInstance can also be used directly when
 * both are at hand. Nothing is cached, so each get() gives a new use case.
 */
package de.rendavia.mticket.buyticket.product;

import android.content.Context;
import de.rendavia.mticket.session.MobileShopSession;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new BuyRequestUseCase on each get(), asking every provider again.
 */
public final class BuyRequestUseCase_Factory implements Factory<BuyRequestUseCase> {
    private final Provider<Context> contextProvider;
    private final Provider<MobileShopSession> sessionProvider;

    public BuyRequestUseCase_Factory(Provider<Context> contextProvider, Provider<MobileShopSession> sessionProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public BuyRequestUseCase get() {
        // Both providers are asked again on every call, so the use case gets whatever instances
        // their scopes hand out.
        return newInstance(contextProvider.get(), sessionProvider.get());
    }

    public static BuyRequestUseCase_Factory create(Provider<Context> contextProvider, Provider<MobileShopSession> sessionProvider) {
        return new BuyRequestUseCase_Factory(contextProvider, sessionProvider);
    }

    public static BuyRequestUseCase newInstance(Context context, MobileShopSession session) {
        return new BuyRequestUseCase(context, session);
    }
}
