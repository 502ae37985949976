/*
 * Supplies TicketUserEditFragment with its view model factory. The Provider given to the
 * constructor or create is kept, and each injectMembers call takes a factory from it and writes
 * the fragment's package-visible field. The call must come before the fragment's onCreate, which
 * reads that field.
 */
package de.rendavia.mticket.fragment.ticketuser;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import app.core.MarkerType;
import javax.inject.Provider;

public final class TicketUserEditFragment_MembersInjector implements MarkerType<TicketUserEditFragment> {
  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider;

  public TicketUserEditFragment_MembersInjector(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MarkerType<TicketUserEditFragment> create(
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    return new TicketUserEditFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TicketUserEditFragment instance) {
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactoryProvider(TicketUserEditFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    // Plain field assignment, so the field must not be private.
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
