/*
 * Fills the repository and dispatcher fields of a TicketRepositoryWrapperImpl that already exists.
 * injectMembers takes one value from each provider and writes it through the static setters,
 * repository before dispatchers. The setters also work alone for callers that hold the values.
 */
package de.rendavia.mticket.peer.ticket;

import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a TicketRepositoryWrapperImpl that already exists; it does not construct it.
 */
public final class TicketRepositoryWrapperImpl_MembersInjector implements MembersInjector<TicketRepositoryWrapperImpl> {
    private final Provider<TicketRepository> ticketRepositoryProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;

    public TicketRepositoryWrapperImpl_MembersInjector(Provider<TicketRepository> ticketRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider) {
        this.ticketRepositoryProvider = ticketRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static MembersInjector<TicketRepositoryWrapperImpl> create(Provider<TicketRepository> ticketRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider) {
        return new TicketRepositoryWrapperImpl_MembersInjector(ticketRepositoryProvider, coDispatchersProvider);
    }

    @Override
    public void injectMembers(TicketRepositoryWrapperImpl instance) {
        // The providers are asked again on every call, so repeated injections share a repository
        // only if its provider returns the same one.
        injectTicketRepository(instance, ticketRepositoryProvider.get());
        injectCoDispatchers(instance, coDispatchersProvider.get());
    }

    public static void injectTicketRepository(TicketRepositoryWrapperImpl instance, TicketRepository ticketRepository) {
        // This is a plain field write with no null check. A null here leaves the lateinit property
        // unset, and its next read throws.
        instance.ticketRepository = ticketRepository;
    }

    public static void injectCoDispatchers(TicketRepositoryWrapperImpl instance, CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }
}
