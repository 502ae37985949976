/*
 * Fills two fields of a ViewTypeTicketUser from providers. Each injectMembers call takes a fresh
 * get() from each provider and assigns coDispatchers first, then ticketUserRepository. The static
 * inject methods set a single field directly without any provider.
 */
package de.rendavia.mticket.view.viewtypes;

import de.rendavia.mticket.model.ticketuser.TicketUserRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import app.core.MarkerType;

public final class ViewTypeTicketUser_MembersInjector implements MarkerType<ViewTypeTicketUser> {
  private final Provider<CoDispatchers> coDispatchersProvider;

  private final Provider<TicketUserRepository> ticketUserRepositoryProvider;

  public ViewTypeTicketUser_MembersInjector(
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<TicketUserRepository> ticketUserRepositoryProvider) {
    this.coDispatchersProvider = coDispatchersProvider;
    this.ticketUserRepositoryProvider = ticketUserRepositoryProvider;
  }

  /**
   * A factory that returns the same injector as the constructor, typed as MarkerType.
   */
  public static MarkerType<ViewTypeTicketUser> create(
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<TicketUserRepository> ticketUserRepositoryProvider) {
    return new ViewTypeTicketUser_MembersInjector(coDispatchersProvider, ticketUserRepositoryProvider);
  }

  @Override
  public void injectMembers(ViewTypeTicketUser instance) {
    injectCoDispatchers(instance, coDispatchersProvider.get());
    injectTicketUserRepository(instance, ticketUserRepositoryProvider.get());
  }

  public static void injectCoDispatchers(ViewTypeTicketUser instance, CoDispatchers coDispatchers) {
    instance.coDispatchers = coDispatchers;
  }

  public static void injectTicketUserRepository(
      ViewTypeTicketUser instance, TicketUserRepository ticketUserRepository) {
    instance.ticketUserRepository = ticketUserRepository;
  }
}
