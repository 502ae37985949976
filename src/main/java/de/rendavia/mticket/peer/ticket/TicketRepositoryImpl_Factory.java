/*
 * Supplies TicketRepositoryImpl instances for dependency injection. get() pulls a TicketDao and a
 * TicketMetaRepository from the providers held since construction and passes them to the
 * constructor through newInstance. Nothing is cached here, so each get() yields a new repository.
 */
package de.rendavia.mticket.peer.ticket;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ticket repository on each get(), over the ticket DAO and the ticket meta repository.
 */
public final class TicketRepositoryImpl_Factory implements Factory<TicketRepositoryImpl> {
    private final Provider<TicketDao> daoProvider;
    private final Provider<TicketMetaRepository> ticketMetaRepositoryProvider;

    public TicketRepositoryImpl_Factory(Provider<TicketDao> daoProvider, Provider<TicketMetaRepository> ticketMetaRepositoryProvider) {
        this.daoProvider = daoProvider;
        this.ticketMetaRepositoryProvider = ticketMetaRepositoryProvider;
    }

    public static TicketRepositoryImpl_Factory create(Provider<TicketDao> daoProvider, Provider<TicketMetaRepository> ticketMetaRepositoryProvider) {
        return new TicketRepositoryImpl_Factory(daoProvider, ticketMetaRepositoryProvider);
    }

    /**
     * Builds the repository straight from values in hand, without going through the providers.
     */
    public static TicketRepositoryImpl newInstance(TicketDao dao, TicketMetaRepository ticketMetaRepository) {
        return new TicketRepositoryImpl(dao, ticketMetaRepository);
    }

    @Override
    public TicketRepositoryImpl get() {
        return newInstance(daoProvider.get(), ticketMetaRepositoryProvider.get());
    }
}
