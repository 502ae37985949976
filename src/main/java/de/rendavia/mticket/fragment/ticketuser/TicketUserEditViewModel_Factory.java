/*
 * Builds TicketUserEditViewModel instances. Each get call fetches a repository and a dispatcher
 * holder from their Providers and passes them to newInstance, so every call constructs a new view
 * model. create only wraps the two providers, while newInstance lets a caller supply the
 * dependencies directly without providers.
 */
package de.rendavia.mticket.fragment.ticketuser;

import de.rendavia.mticket.model.ticketuser.TicketUserRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TicketUserEditViewModel_Factory implements Factory<TicketUserEditViewModel> {
  private final Provider<TicketUserRepository> ticketUserRepositoryProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  public TicketUserEditViewModel_Factory(
      Provider<TicketUserRepository> ticketUserRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    this.ticketUserRepositoryProvider = ticketUserRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
  }

  @Override
  public TicketUserEditViewModel get() {
    // Both providers are queried on every call, not once in the constructor.
    return newInstance(ticketUserRepositoryProvider.get(), coDispatchersProvider.get());
  }

  public static TicketUserEditViewModel_Factory create(
      Provider<TicketUserRepository> ticketUserRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    return new TicketUserEditViewModel_Factory(ticketUserRepositoryProvider, coDispatchersProvider);
  }

  public static TicketUserEditViewModel newInstance(TicketUserRepository ticketUserRepository,
      CoDispatchers coDispatchers) {
    return new TicketUserEditViewModel(ticketUserRepository, coDispatchers);
  }
}
