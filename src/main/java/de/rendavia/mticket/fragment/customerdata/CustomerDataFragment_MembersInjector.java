package de.rendavia.mticket.fragment.customerdata;

import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import app.core.ContextProvider;
import app.core.MarkerType;

/**
 * Sets the session and the view model factory on a CustomerDataFragment that already exists.
 */
public final class CustomerDataFragment_MembersInjector implements MarkerType<CustomerDataFragment> {
  private final ContextProvider<MobileShopSession> mobileShopSessionProvider;

  private final ContextProvider<MobileShopViewModelFactory> viewModelFactoryProvider;

  public CustomerDataFragment_MembersInjector(
      ContextProvider<MobileShopSession> mobileShopSessionProvider,
      ContextProvider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    this.mobileShopSessionProvider = mobileShopSessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MarkerType<CustomerDataFragment> create(
      ContextProvider<MobileShopSession> mobileShopSessionProvider,
      ContextProvider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    return new CustomerDataFragment_MembersInjector(mobileShopSessionProvider, viewModelFactoryProvider);
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectMobileShopSession(CustomerDataFragment instance,
      MobileShopSession mobileShopSession) {
    instance.mobileShopSession = mobileShopSession;
  }

  public static void injectViewModelFactoryProvider(CustomerDataFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CustomerDataFragment instance) {
    // Each injectMembers call asks both providers. The session is set before the view model
    // factory.
    injectMobileShopSession(instance, mobileShopSessionProvider.get());
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
  }
}
