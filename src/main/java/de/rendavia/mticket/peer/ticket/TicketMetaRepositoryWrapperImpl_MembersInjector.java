/*
 * Fills the two injected fields of a TicketMetaRepositoryWrapperImpl that has already been built,
 * from providers held since construction. injectMembers takes one value from each provider and
 * writes it through the static setters, repository first, then dispatchers. The static setters can
 * also be called alone by code that already holds the values.
 */
package de.rendavia.mticket.peer.ticket;

import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a TicketMetaRepositoryWrapperImpl that already exists; it does not construct it.
 */
public final class TicketMetaRepositoryWrapperImpl_MembersInjector implements MembersInjector<TicketMetaRepositoryWrapperImpl> {
    private final Provider<TicketMetaRepository> ticketMetaRepositoryProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;

    public TicketMetaRepositoryWrapperImpl_MembersInjector(Provider<TicketMetaRepository> ticketMetaRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider) {
        this.ticketMetaRepositoryProvider = ticketMetaRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static MembersInjector<TicketMetaRepositoryWrapperImpl> create(Provider<TicketMetaRepository> ticketMetaRepositoryProvider, Provider<CoDispatchers> coDispatchersProvider) {
        return new TicketMetaRepositoryWrapperImpl_MembersInjector(ticketMetaRepositoryProvider, coDispatchersProvider);
    }

    @Override
    public void injectMembers(TicketMetaRepositoryWrapperImpl instance) {
        // The providers are asked again on every injection, so two instances share a repository
        // only if that provider hands out the same one.
        injectTicketMetaRepository(instance, ticketMetaRepositoryProvider.get());
        injectCoDispatchers(instance, coDispatchersProvider.get());
    }

    public static void injectTicketMetaRepository(TicketMetaRepositoryWrapperImpl instance, TicketMetaRepository ticketMetaRepository) {
        instance.ticketMetaRepository = ticketMetaRepository;
    }

    public static void injectCoDispatchers(TicketMetaRepositoryWrapperImpl instance, CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }
}
