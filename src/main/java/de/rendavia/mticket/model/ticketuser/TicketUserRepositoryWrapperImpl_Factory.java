/*
 * Dagger factory for TicketUserRepositoryWrapperImpl, which needs a TicketUserRepository and
 * CoDispatchers. get asks both providers on each call and passes the results to the constructor.
 * create wraps the providers, and newInstance builds the wrapper directly from ready values.
 */
package de.rendavia.mticket.model.ticketuser;

import de.rendavia.mticket.utils.CoDispatchers;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketUserRepositoryWrapperImpl_Factory implements Factory<TicketUserRepositoryWrapperImpl> {
  private final Provider<TicketUserRepository> ticketUserRepositoryProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  public TicketUserRepositoryWrapperImpl_Factory(
      Provider<TicketUserRepository> ticketUserRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    this.ticketUserRepositoryProvider = ticketUserRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
  }

  @Override
  public TicketUserRepositoryWrapperImpl get() {
    // The arguments follow the constructor's order: repository first, then dispatchers.
    return newInstance(ticketUserRepositoryProvider.get(), coDispatchersProvider.get());
  }

  public static TicketUserRepositoryWrapperImpl_Factory create(
      Provider<TicketUserRepository> ticketUserRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    return new TicketUserRepositoryWrapperImpl_Factory(ticketUserRepositoryProvider, coDispatchersProvider);
  }

  public static TicketUserRepositoryWrapperImpl newInstance(TicketUserRepository ticketUserRepository,
      CoDispatchers coDispatchers) {
    // Direct construction, with no provider lookups.
    return new TicketUserRepositoryWrapperImpl(ticketUserRepository, coDispatchers);
  }
}
