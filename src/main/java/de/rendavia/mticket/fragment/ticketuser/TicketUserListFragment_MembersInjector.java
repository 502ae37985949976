/*
 * Fills the two package-visible fields of an existing TicketUserListFragment from providers. The
 * providers are stored at construction, and injectMembers asks each of them once per call. A
 * fragment injected twice may therefore receive new objects unless the providers return shared
 * ones. Each static inject method sets a single field directly and can be called without an
 * injector instance.
 */
package de.rendavia.mticket.fragment.ticketuser;

import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a TicketUserListFragment that already exists; it does not construct it.
 */
public final class TicketUserListFragment_MembersInjector implements MembersInjector<TicketUserListFragment> {
    private final Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider;
    private final Provider<MobileShopSession> mobileShopSessionProvider;

    public TicketUserListFragment_MembersInjector(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider, Provider<MobileShopSession> mobileShopSessionProvider) {
        this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
        this.mobileShopSessionProvider = mobileShopSessionProvider;
    }

    public static MembersInjector<TicketUserListFragment> create(Provider<MobileShopViewModelFactory> viewModelFactoryProviderProvider, Provider<MobileShopSession> mobileShopSessionProvider) {
        return new TicketUserListFragment_MembersInjector(viewModelFactoryProviderProvider, mobileShopSessionProvider);
    }

    @Override
    public void injectMembers(TicketUserListFragment instance) {
        injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
        injectMobileShopSession(instance, mobileShopSessionProvider.get());
    }

    public static void injectViewModelFactoryProvider(TicketUserListFragment instance, MobileShopViewModelFactory viewModelFactoryProvider) {
        // Writing the field directly only works because the field is package-private and this
        // class is in the fragment's package.
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectMobileShopSession(TicketUserListFragment instance, MobileShopSession mobileShopSession) {
        // Sets the session even though nothing in the fragment's shown methods reads it.
        instance.mobileShopSession = mobileShopSession;
    }
}
