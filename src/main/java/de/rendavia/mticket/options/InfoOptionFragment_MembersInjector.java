/*
 * Fills the injectable fields of an InfoOptionFragment from three providers that are stored at
 * construction. injectMembers takes one value from each provider on every call and passes the
 * values to static setters, so each fragment gets whatever its provider yields at that moment. The
 * static inject methods write straight into the fragment's fields and can also be called on their
 * own. The first assignment is handed to the BaseCartFragment injector, which sets the field
 * declared in that base type.
 */
package de.rendavia.mticket.options;

import de.rendavia.mticket.BaseCartFragment_MembersInjector;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;

import javax.inject.Provider;
import app.core.MarkerType;

public final class InfoOptionFragment_MembersInjector implements MarkerType<InfoOptionFragment> {
  private final Provider<MobileShopViewModelSavedStateHandleFactory.Factory> savedStateHandleFactoryProvider;

  private final Provider<MobileShopViewModelFactory> mobileShopViewModelFactoryProvider;

  private final Provider<MobileShopSession> mobileShopSessionProvider;

  public InfoOptionFragment_MembersInjector(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> savedStateHandleFactoryProvider,
      Provider<MobileShopViewModelFactory> mobileShopViewModelFactoryProvider,
      Provider<MobileShopSession> mobileShopSessionProvider) {
    this.savedStateHandleFactoryProvider = savedStateHandleFactoryProvider;
    this.mobileShopViewModelFactoryProvider = mobileShopViewModelFactoryProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
  }

  /**
   * Static entry point that only wraps the three providers; no provider is queried until
   * injectMembers runs on a fragment.
   */
  public static MarkerType<InfoOptionFragment> create(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> savedStateHandleFactoryProvider,
      Provider<MobileShopViewModelFactory> mobileShopViewModelFactoryProvider,
      Provider<MobileShopSession> mobileShopSessionProvider) {
    return new InfoOptionFragment_MembersInjector(savedStateHandleFactoryProvider, mobileShopViewModelFactoryProvider, mobileShopSessionProvider);
  }

  public static void injectMobileShopSession(InfoOptionFragment instance,
      MobileShopSession mobileShopSession) {
    instance.mobileShopSession = mobileShopSession;
  }

  public static void injectViewModelFactoryProvider(InfoOptionFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(InfoOptionFragment instance) {
    // Every provider is asked for a value on each call, so a provider that creates new objects
    // gives every injected fragment its own instance.
    BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, savedStateHandleFactoryProvider.get());
    injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
    injectMobileShopSession(instance, mobileShopSessionProvider.get());
  }
}
