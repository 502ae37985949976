/*
 * Sets the single view model factory field of a SeasonTicketListFragment. The provider is kept
 * from construction and is queried only when injectMembers runs. The static setter lets a caller
 * assign the field directly with an instance it already has.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import app.core.MarkerType;
import javax.inject.Provider;

public final class SeasonTicketListFragment_MembersInjector implements MarkerType<SeasonTicketListFragment> {
  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider;

  public SeasonTicketListFragment_MembersInjector(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MarkerType<SeasonTicketListFragment> create(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    return new SeasonTicketListFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactoryProvider(SeasonTicketListFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider= viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SeasonTicketListFragment instance) {
    // get() runs once for every injection, so each fragment receives whatever the provider returns
    // at that moment.
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
  }
}
