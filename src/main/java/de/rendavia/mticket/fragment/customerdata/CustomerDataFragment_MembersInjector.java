/*
 * Fills two fields of a CustomerDataFragment. injectMembers takes one MobileShopSession and one
 * MobileShopViewModelFactory from the stored providers and writes them through the static inject
 * methods, session first. The static methods also let a caller set either field alone with a ready
 * value; create() only wraps the providers.
 */
package de.rendavia.mticket.fragment.customerdata;

import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import javax.inject.Provider;
import app.core.MarkerType;

public final class CustomerDataFragment_MembersInjector implements MarkerType<CustomerDataFragment> {
  private final Provider<MobileShopSession> mobileShopSessionProvider;

  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider;

  public CustomerDataFragment_MembersInjector(
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    this.mobileShopSessionProvider = mobileShopSessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MarkerType<CustomerDataFragment> create(
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    return new CustomerDataFragment_MembersInjector(mobileShopSessionProvider, viewModelFactoryProvider);
  }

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
    // Each injectMembers call queries both providers again, so a fragment injected twice gets the
    // values returned by the second pair of calls.
    injectMobileShopSession(instance, mobileShopSessionProvider.get());
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
  }
}
