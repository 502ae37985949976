/*
 * Supplies QuickCheckoutPaymentMethodManager instances. get() asks the Context, session and
 * repository providers and passes the results, in constructor order, to newInstance. newInstance
 * can also be called directly when the three dependencies are already at hand. No instance is
 * cached, so each get() builds a new manager.
 */
package de.rendavia.mticket.buyticket.payment;

import android.content.Context;
import de.rendavia.mticket.session.MobileShopSession;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new QuickCheckoutPaymentMethodManager on each get(), asking every provider again.
 */
public final class QuickCheckoutPaymentMethodManager_Factory implements Factory<QuickCheckoutPaymentMethodManager> {
    /**
     * The providers are kept unresolved until get(), so each call can yield different dependency
     * instances, depending on their scope.
     */
    private final Provider<Context> contextProvider;
    private final Provider<MobileShopSession> sessionProvider;
    private final Provider<QuickCheckoutPaymentRepository> quickCheckoutPaymentRepositoryProvider;

    public QuickCheckoutPaymentMethodManager_Factory(Provider<Context> contextProvider, Provider<MobileShopSession> sessionProvider, Provider<QuickCheckoutPaymentRepository> quickCheckoutPaymentRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.quickCheckoutPaymentRepositoryProvider = quickCheckoutPaymentRepositoryProvider;
    }

    @Override
    public QuickCheckoutPaymentMethodManager get() {
        // The three providers are asked in this order on each call.
        return newInstance(contextProvider.get(), sessionProvider.get(), quickCheckoutPaymentRepositoryProvider.get());
    }

    public static QuickCheckoutPaymentMethodManager_Factory create(Provider<Context> contextProvider, Provider<MobileShopSession> sessionProvider, Provider<QuickCheckoutPaymentRepository> quickCheckoutPaymentRepositoryProvider) {
        return new QuickCheckoutPaymentMethodManager_Factory(contextProvider, sessionProvider, quickCheckoutPaymentRepositoryProvider);
    }

    /**
     * Skips the providers and passes the given objects straight to the constructor.
     */
    public static QuickCheckoutPaymentMethodManager newInstance(Context context, MobileShopSession session, QuickCheckoutPaymentRepository quickCheckoutPaymentRepository) {
        return new QuickCheckoutPaymentMethodManager(context, session, quickCheckoutPaymentRepository);
    }
}
