package de.rendavia.mticket.fragment.receipt;

import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import app.core.MarkerType;
import app.core.ContextProvider;

/**
 * Fills the injectable fields of an existing ReceiptFragment from the providers it holds. It does
 * not create the fragment.
 */
public final class ReceiptFragment_MembersInjector implements MarkerType<ReceiptFragment> {
  private final ContextProvider<MobileShopViewModelFactory> viewModelFactoryProvider;

  private final ContextProvider<MobileShopSession> mobileShopSessionProvider;

  public ReceiptFragment_MembersInjector(
      ContextProvider<MobileShopViewModelFactory> viewModelFactoryProvider,
      ContextProvider<MobileShopSession> mobileShopSessionProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
  }

  public static MarkerType<ReceiptFragment> create(
      ContextProvider<MobileShopViewModelFactory> viewModelFactoryProvider,
      ContextProvider<MobileShopSession> mobileShopSessionProvider) {
    return new ReceiptFragment_MembersInjector(viewModelFactoryProvider, mobileShopSessionProvider);
  }

  /**
   * Writes the field directly from another class, so ReceiptFragment.mobileShopSession has to stay
   * visible within this package.
   */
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
    // Each provider is asked again on every call, so injecting twice may give the fragment
    // different instances unless the provider caches.
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    injectMobileShopSession(instance, mobileShopSessionProvider.get());
  }
}
