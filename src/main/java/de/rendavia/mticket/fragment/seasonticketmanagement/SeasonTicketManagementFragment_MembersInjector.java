/*
 * Injects the view model factory into a SeasonTicketManagementFragment. injectMembers resolves the
 * stored provider at the moment of injection and passes the result to the static setter, which
 * writes the fragment field directly. That setter also works on its own when a factory instance is
 * already at hand.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import app.core.MarkerType;
import javax.inject.Provider;

public final class SeasonTicketManagementFragment_MembersInjector implements MarkerType<SeasonTicketManagementFragment> {
  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider;

  public SeasonTicketManagementFragment_MembersInjector(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MarkerType<SeasonTicketManagementFragment> create(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    return new SeasonTicketManagementFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactoryProvider(SeasonTicketManagementFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider= viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SeasonTicketManagementFragment instance) {
    // Only this one field is assigned, and the provider is asked again on every injection.
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
  }
}
