/*
 * Fills the one injected field of an existing AccountDeletionFragment. injectMembers takes a
 * factory from the provider each time it runs, and the static injectViewModelFactoryProvider
 * writes it straight into the package-private field.
 */
package de.rendavia.mticket.fragment.deleteaccount;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a AccountDeletionFragment that already exists; it does not construct it.
 */
public final class AccountDeletionFragment_MembersInjector implements MembersInjector<AccountDeletionFragment> {
    private final Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider;

    public AccountDeletionFragment_MembersInjector(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider) {
        this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
    }

    public static MembersInjector<AccountDeletionFragment> create(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider) {
        return new AccountDeletionFragment_MembersInjector(viewModelFactoryProviderProvider);
    }

    @Override
    public void injectMembers(AccountDeletionFragment instance) {
        // Asks the provider on every injection, so which factory comes back depends on how the
        // provider is bound.
        injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
    }

    /**
     * Static, so a caller that already has a factory can set the field without a Provider.
     */
    public static void injectViewModelFactoryProvider(AccountDeletionFragment instance, MobileShopViewModelFactory viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
