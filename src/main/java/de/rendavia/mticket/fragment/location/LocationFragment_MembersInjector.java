/*
 * Fills a LocationFragment's viewModelFactoryProvider field. injectMembers takes one
 * MobileShopViewModelFactory from the held Provider and passes it to the static setter, which
 * writes the field directly.
 */
package de.rendavia.mticket.fragment.location;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import javax.inject.Provider;
import app.core.MarkerType;

public final class LocationFragment_MembersInjector implements MarkerType<LocationFragment> {
  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider;

  public LocationFragment_MembersInjector(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MarkerType<LocationFragment> create(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    return new LocationFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactoryProvider(LocationFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    // Despite the parameter's name, the value stored is a factory instance, not a Provider. The
    // field is assigned directly, so it must be reachable from this package.
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
  }
}
