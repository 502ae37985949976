/*
 * Fills the view model factory field of InvocationListFragment from a Provider.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import app.core.MarkerType;
import javax.inject.Provider;

public final class InvocationListFragment_MembersInjector implements MarkerType<InvocationListFragment> {
  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider;

  public InvocationListFragment_MembersInjector(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MarkerType<InvocationListFragment> create(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    return new InvocationListFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Static, so the same field assignment can be done without holding a provider.
   */
  public static void injectViewModelFactoryProvider(
      InvocationListFragment instance, MobileShopViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(InvocationListFragment instance) {
    // A fresh get() call is made for every injection, so whether instances are shared depends on
    // the provider. The value is written straight into the fragment's public field.
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
  }
}
