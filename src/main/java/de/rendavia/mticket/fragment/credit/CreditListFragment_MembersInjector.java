/*
 * Sets the view model factory field of a CreditListFragment. injectMembers reads one
 * MobileShopViewModelFactory from the stored provider and hands it to the static
 * injectViewModelFactoryProvider, which writes it straight into the fragment's field.
 */
package de.rendavia.mticket.fragment.credit;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import javax.inject.Provider;
import app.core.MarkerType;

public final class CreditListFragment_MembersInjector implements MarkerType<CreditListFragment> {
  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider;

  public CreditListFragment_MembersInjector(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MarkerType<CreditListFragment> create(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    return new CreditListFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactoryProvider(
      CreditListFragment instance, MobileShopViewModelFactory viewModelFactoryProvider) {
    // The fragment field is written directly, so it must be visible to this package, and a null
    // argument is stored as null.
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CreditListFragment instance) {
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
  }
}
