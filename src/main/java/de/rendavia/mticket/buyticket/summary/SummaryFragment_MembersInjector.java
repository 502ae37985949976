/*
 * Fills the injectable fields of a SummaryFragment from five providers. The constructor or create
 * stores the providers. injectMembers then pulls one value from each provider and assigns it. It
 * first sets the two view-model factories held by the base fragment classes, through their own
 * injectors, and then sets this fragment's session, its own view-model factory and the cart
 * context storage. The static inject methods write the fields directly, so those fields must stay
 * visible to this package.
 */
package de.rendavia.mticket.buyticket.summary;

import de.rendavia.mticket.BaseCartFragment_MembersInjector;
import de.rendavia.mticket.BaseMessageFragment_MembersInjector;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;

import javax.inject.Provider;
import app.core.MarkerType;

public final class SummaryFragment_MembersInjector implements MarkerType<SummaryFragment> {
  private final Provider<MobileShopViewModelSavedStateHandleFactory.Factory> savedStateHandleFactoryProvider;

  private final Provider<MobileShopViewModelFactory> cartViewModelFactoryProvider;

  private final Provider<MobileShopSession> mobileShopSessionProvider;

  /**
   * Kept separate from cartViewModelFactoryProvider although it has the same type, so the summary
   * fragment's own factory and the one given to BaseMessageFragment can differ.
   */
  private final Provider<MobileShopViewModelFactory> summaryViewModelFactoryProvider;

  private final Provider<CartContextStorage> cartContextStorageProvider;

  public SummaryFragment_MembersInjector(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> savedStateHandleFactoryProvider,
      Provider<MobileShopViewModelFactory> cartViewModelFactoryProvider,
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<MobileShopViewModelFactory> summaryViewModelFactoryProvider,
      Provider<CartContextStorage> cartContextStorageProvider) {
    this.savedStateHandleFactoryProvider = savedStateHandleFactoryProvider;
    this.cartViewModelFactoryProvider = cartViewModelFactoryProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
    this.summaryViewModelFactoryProvider = summaryViewModelFactoryProvider;
    this.cartContextStorageProvider = cartContextStorageProvider;
  }

  /**
   * Static entry point that returns the injector behind the MarkerType interface; it has the same
   * effect as calling the constructor.
   */
  public static MarkerType<SummaryFragment> create(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> savedStateHandleFactoryProvider,
      Provider<MobileShopViewModelFactory> cartViewModelFactoryProvider,
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<MobileShopViewModelFactory> summaryViewModelFactoryProvider,
      Provider<CartContextStorage> cartContextStorageProvider) {
    return new SummaryFragment_MembersInjector(savedStateHandleFactoryProvider, cartViewModelFactoryProvider, mobileShopSessionProvider, summaryViewModelFactoryProvider, cartContextStorageProvider);
  }

  public static void injectCartContextStorage(SummaryFragment instance,
      CartContextStorage cartContextStorage) {
    instance.cartContextStorage = cartContextStorage;
  }

  public static void injectMobileShopSession(SummaryFragment instance,
      MobileShopSession mobileShopSession) {
    instance.mobileShopSession = mobileShopSession;
  }

  public static void injectViewModelFactoryProvider(SummaryFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SummaryFragment instance) {
    // Base-class fields are set before this class's own. Each get() call happens once per
    // injection, so a provider that creates new objects gives each fragment its own instances.
    BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, savedStateHandleFactoryProvider.get());
    // cartViewModelFactoryProvider goes to BaseMessageFragment's injector, while
    // savedStateHandleFactoryProvider goes to BaseCartFragment's.
    BaseMessageFragment_MembersInjector.injectViewModelFactoryProvider(instance, cartViewModelFactoryProvider.get());
    injectMobileShopSession(instance, mobileShopSessionProvider.get());
    injectViewModelFactoryProvider(instance, summaryViewModelFactoryProvider.get());
    injectCartContextStorage(instance, cartContextStorageProvider.get());
  }
}
