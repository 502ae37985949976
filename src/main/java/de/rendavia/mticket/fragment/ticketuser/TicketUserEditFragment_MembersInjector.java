package de.rendavia.mticket.fragment.ticketuser;

import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

import app.core.MarkerType;
import app.core.ContextProvider;

/**
 * Sets the factory field on the fragment. That field must be set before the fragment's onCreate
 * builds its view model.
 */
public final class TicketUserEditFragment_MembersInjector implements MarkerType<TicketUserEditFragment> {
  private final ContextProvider<MobileShopViewModelFactory> viewModelFactoryProvider;

  public TicketUserEditFragment_MembersInjector(
      ContextProvider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MarkerType<TicketUserEditFragment> create(
      ContextProvider<MobileShopViewModelFactory> viewModelFactoryProvider) {
    return new TicketUserEditFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TicketUserEditFragment instance) {
    // A factory is taken from the provider each time a fragment is injected.
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactoryProvider(TicketUserEditFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
