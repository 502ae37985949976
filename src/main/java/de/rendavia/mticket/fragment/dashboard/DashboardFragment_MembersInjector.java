/*
 * Injects a DashboardFragment in four steps. injectMembers first sets a saved-state view model
 * factory through BaseCartFragment_MembersInjector, then a MobileShopViewModelFactory through
 * BaseMessageFragment_MembersInjector, then this class's own view model factory field, and finally
 * the MobileShopSession. Four providers supply these values, and two of them share the
 * MobileShopViewModelFactory type.
 */
package de.rendavia.mticket.fragment.dashboard;

import de.rendavia.mticket.BaseCartFragment_MembersInjector;
import de.rendavia.mticket.BaseMessageFragment_MembersInjector;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;

import javax.inject.Provider;
import app.core.MarkerType;

public final class DashboardFragment_MembersInjector implements MarkerType<DashboardFragment> {
  /**
   * This provider is typed as the nested Factory of MobileShopViewModelSavedStateHandleFactory,
   * not as MobileShopViewModelFactory, and it feeds only the BaseCartFragment_MembersInjector
   * step.
   */
  private final Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider;

  /**
   * Provider2 and provider3 have the same type but are kept apart, so each inject step gets its
   * own lookup. Swapping them in create() or the constructor would still compile.
   */
  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider2;

  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider3;

  private final Provider<MobileShopSession> mobileShopSessionProvider;

  public DashboardFragment_MembersInjector(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider,
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider2,
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider3,
      Provider<MobileShopSession> mobileShopSessionProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelFactoryProvider2 = viewModelFactoryProvider2;
    this.viewModelFactoryProvider3 = viewModelFactoryProvider3;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
  }

  public static MarkerType<DashboardFragment> create(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider,
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider2,
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider3,
      Provider<MobileShopSession> mobileShopSessionProvider) {
    return new DashboardFragment_MembersInjector(viewModelFactoryProvider, viewModelFactoryProvider2, viewModelFactoryProvider3, mobileShopSessionProvider);
  }

  public static void injectMobileShopSession(DashboardFragment instance,
      MobileShopSession mobileShopSession) {
    instance.mobileShopSession = mobileShopSession;
  }

  public static void injectViewModelFactoryProvider(DashboardFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    BaseMessageFragment_MembersInjector.injectViewModelFactoryProvider(instance, viewModelFactoryProvider2.get());
    // The calls follow the constructor's provider order: the saved-state factory, then provider2,
    // then provider3, then the session.
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider3.get());
    injectMobileShopSession(instance, mobileShopSessionProvider.get());
  }
}
