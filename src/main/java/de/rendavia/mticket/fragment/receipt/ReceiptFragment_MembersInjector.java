/*
 * Fills the two injectable fields of a ReceiptFragment from providers that are kept from
 * construction onward. injectMembers asks each provider for a value only when it runs. It then
 * passes each value to a static inject method, which assigns the fragment field directly. A caller
 * that already holds a value can use those static methods to set one field alone.
 */
package de.rendavia.mticket.fragment.receipt;

import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import app.core.MarkerType;
import javax.inject.Provider;

public final class ReceiptFragment_MembersInjector implements MarkerType<ReceiptFragment> {
  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider;

  private final Provider<MobileShopSession> mobileShopSessionProvider;

  public ReceiptFragment_MembersInjector(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider,
      Provider<MobileShopSession> mobileShopSessionProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
  }

  public static MarkerType<ReceiptFragment> create(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider,
      Provider<MobileShopSession> mobileShopSessionProvider) {
    return new ReceiptFragment_MembersInjector(viewModelFactoryProvider, mobileShopSessionProvider);
  }

  public static void injectMobileShopSession(ReceiptFragment instance,
      MobileShopSession mobileShopSession) {
    instance.mobileShopSession= mobileShopSession;
  }

  public static void injectViewModelFactoryProvider(ReceiptFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider= viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ReceiptFragment instance) {
    // Each injection calls get() again and sets the view model factory before the session.
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    injectMobileShopSession(instance, mobileShopSessionProvider.get());
  }
}
