/*
 * Writes the two injected fields of an existing PaymentListFragment. injectMembers asks each
 * provider once per call and passes the value to a static helper. The helpers can also be called
 * directly with values that are already at hand. The two writes are independent, so their order
 * does not matter.
 */
package de.rendavia.mticket.buyticket.payment;

import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a PaymentListFragment that already exists; it does not construct it.
 */
public final class PaymentListFragment_MembersInjector implements MembersInjector<PaymentListFragment> {
    /**
     * The providers are asked again on every injectMembers call, so whether fragments share
     * instances depends on each provider's scope.
     */
    private final Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider;
    private final Provider<CartContextStorage> cartContextStorageProvider;

    public PaymentListFragment_MembersInjector(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider, Provider<CartContextStorage> cartContextStorageProvider) {
        this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
        this.cartContextStorageProvider = cartContextStorageProvider;
    }

    /**
     * Only wraps the constructor; nothing is asked of the providers until injectMembers runs.
     */
    public static MembersInjector<PaymentListFragment> create(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider, Provider<CartContextStorage> cartContextStorageProvider) {
        return new PaymentListFragment_MembersInjector(viewModelFactoryProviderProvider, cartContextStorageProvider);
    }

    @Override
    public void injectMembers(PaymentListFragment instance) {
        injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
        injectCartContextStorage(instance, cartContextStorageProvider.get());
    }

    /**
     * The value is stored as given, without a null check, because the field is assigned directly.
     */
    public static void injectViewModelFactoryProvider(PaymentListFragment instance, MobileShopViewModelFactory viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectCartContextStorage(PaymentListFragment instance, CartContextStorage cartContextStorage) {
        instance.cartContextStorage = cartContextStorage;
    }
}
