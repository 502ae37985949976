/*
 * Supplies QuickCheckoutButtonChangeUseCaseImpl objects. Three providers are stored, and get()
 * resolves the shared-preferences wrapper, the session and the quick-checkout payment method
 * manager. It then passes them to newInstance, which calls the constructor with them in that
 * order. The static create and newInstance let callers build the factory, or the use case itself,
 * without an existing factory instance.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentMethodManager;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuickCheckoutButtonChangeUseCaseImpl_Factory implements Factory<QuickCheckoutButtonChangeUseCaseImpl> {
    private final Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider;
    /**
     * This is named sessionProvider here but mobileShopSessionProvider in the other classes. It is
     * the same type, Provider<MobileShopSession>.
     */
    private final Provider<MobileShopSession> sessionProvider;
    private final Provider<QuickCheckoutPaymentMethodManager> quickCheckoutPaymentMethodManagerProvider;

    public QuickCheckoutButtonChangeUseCaseImpl_Factory(Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider, Provider<MobileShopSession> sessionProvider, Provider<QuickCheckoutPaymentMethodManager> quickCheckoutPaymentMethodManagerProvider) {
        this.sharedPrefsWrapperProvider = sharedPrefsWrapperProvider;
        this.sessionProvider = sessionProvider;
        this.quickCheckoutPaymentMethodManagerProvider = quickCheckoutPaymentMethodManagerProvider;
    }

    public static QuickCheckoutButtonChangeUseCaseImpl_Factory create(Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider, Provider<MobileShopSession> sessionProvider, Provider<QuickCheckoutPaymentMethodManager> quickCheckoutPaymentMethodManagerProvider) {
        return new QuickCheckoutButtonChangeUseCaseImpl_Factory(sharedPrefsWrapperProvider, sessionProvider, quickCheckoutPaymentMethodManagerProvider);
    }

    /**
     * The argument order must match the constructor: preferences wrapper, then session, then
     * payment method manager. Swapping two arguments of different types would not compile, but the
     * order still has to follow the constructor.
     */
    public static QuickCheckoutButtonChangeUseCaseImpl newInstance(SharedPrefsWrapper sharedPrefsWrapper, MobileShopSession mobileShopSession, QuickCheckoutPaymentMethodManager quickCheckoutPaymentMethodManager) {
        return new QuickCheckoutButtonChangeUseCaseImpl(sharedPrefsWrapper, mobileShopSession, quickCheckoutPaymentMethodManager);
    }

    /**
     * Each call resolves all three providers and returns a new use case. ProductViewModel_Factory
     * takes a provider of this same type for its quick-checkout button dependency.
     */
    @Override
    public QuickCheckoutButtonChangeUseCaseImpl get() {
        return newInstance(this.sharedPrefsWrapperProvider.get(), this.sessionProvider.get(), this.quickCheckoutPaymentMethodManagerProvider.get());
    }
}
