/*
 * Fills the four dependency fields of a TicketDownloadWorker from providers captured at
 * construction. Each injectMembers call asks every provider for one value and passes it to the
 * matching static setter, in the fixed order dispatchers, meta repository, ticket repository,
 * state receiver. The static setters can also be called alone to set one field. The worker's
 * fields are assigned directly, so they must be visible from this package.
 */
package de.rendavia.mticket.services.sync.tickets;

import de.rendavia.mticket.peer.ticket.TicketMetaRepository;
import de.rendavia.mticket.peer.ticket.TicketRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import app.core.MarkerType;

public final class TicketDownloadWorker_MembersInjector implements MarkerType<TicketDownloadWorker> {
    private final Provider<CoDispatchers> coDispatchersProvider;
    private final Provider<TicketMetaRepository> ticketMetaRepositoryProvider;
    private final Provider<TicketRepository> ticketRepositoryProvider;
    private final Provider<TicketDownloadStateReceiver> ticketDownloadStateReceiverProvider;

    public TicketDownloadWorker_MembersInjector(Provider<CoDispatchers> coDispatchersProvider,
                                                Provider<TicketMetaRepository> ticketMetaRepositoryProvider,
                                                Provider<TicketRepository> ticketRepositoryProvider,
                                                Provider<TicketDownloadStateReceiver> ticketDownloadStateReceiverProvider) {
        this.coDispatchersProvider = coDispatchersProvider;
        this.ticketMetaRepositoryProvider = ticketMetaRepositoryProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
        this.ticketDownloadStateReceiverProvider = ticketDownloadStateReceiverProvider;
    }

    /**
     * Same as calling the constructor, but typed as the MarkerType interface so callers only
     * depend on injectMembers.
     */
    public static MarkerType<TicketDownloadWorker> create(Provider<CoDispatchers> coDispatchersProvider,
                                                          Provider<TicketMetaRepository> ticketMetaRepositoryProvider,
                                                          Provider<TicketRepository> ticketRepositoryProvider,
                                                          Provider<TicketDownloadStateReceiver> ticketDownloadStateReceiverProvider) {
        return new TicketDownloadWorker_MembersInjector(coDispatchersProvider, ticketMetaRepositoryProvider, ticketRepositoryProvider, ticketDownloadStateReceiverProvider);
    }

    @Override
    public void injectMembers(TicketDownloadWorker instance) {
        injectCoDispatchers(instance, this.coDispatchersProvider.get());
        injectTicketMetaRepository(instance, this.ticketMetaRepositoryProvider.get());
        injectTicketRepository(instance, this.ticketRepositoryProvider.get());
        injectTicketDownloadStateReceiver(instance, this.ticketDownloadStateReceiverProvider.get());
    }

    /**
     * Plain field assignment with no null check, so a null argument is stored as is.
     */
    public static void injectCoDispatchers(TicketDownloadWorker instance, CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }

    public static void injectTicketMetaRepository(TicketDownloadWorker instance, TicketMetaRepository ticketMetaRepository) {
        instance.ticketMetaRepository = ticketMetaRepository;
    }

    public static void injectTicketRepository(TicketDownloadWorker instance, TicketRepository ticketRepository) {
        instance.ticketRepository = ticketRepository;
    }

    public static void injectTicketDownloadStateReceiver(TicketDownloadWorker instance, TicketDownloadStateReceiver ticketDownloadStateReceiver) {
        // Overwrites any receiver already set on the worker.
        instance.ticketDownloadStateReceiver = ticketDownloadStateReceiver;
    }
}
