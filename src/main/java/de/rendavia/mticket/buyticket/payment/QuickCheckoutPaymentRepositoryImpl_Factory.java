/*
 * Supplies QuickCheckoutPaymentRepositoryImpl instances. get() asks the provider for the
 * preferences wrapper and passes it to the constructor through newInstance. No instance is cached,
 * so each get() builds a new repository.
 */
package de.rendavia.mticket.buyticket.payment;

import dagger.internal.Factory;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import javax.inject.Provider;

/**
 * Builds a new quick-checkout payment repository on each get(), over the shop preferences.
 */
public final class QuickCheckoutPaymentRepositoryImpl_Factory implements Factory<QuickCheckoutPaymentRepositoryImpl> {
    private final Provider<SharedPrefsWrapper> sharedPrefsProvider;

    public QuickCheckoutPaymentRepositoryImpl_Factory(Provider<SharedPrefsWrapper> sharedPrefsProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    public static QuickCheckoutPaymentRepositoryImpl_Factory create(Provider<SharedPrefsWrapper> sharedPrefsProvider) {
        return new QuickCheckoutPaymentRepositoryImpl_Factory(sharedPrefsProvider);
    }

    /**
     * Can be called directly by code that already holds the wrapper.
     */
    public static QuickCheckoutPaymentRepositoryImpl newInstance(SharedPrefsWrapper sharedPrefs) {
        return new QuickCheckoutPaymentRepositoryImpl(sharedPrefs);
    }

    @Override
    public QuickCheckoutPaymentRepositoryImpl get() {
        // The provider is asked again on each call.
        return newInstance(sharedPrefsProvider.get());
    }
}
