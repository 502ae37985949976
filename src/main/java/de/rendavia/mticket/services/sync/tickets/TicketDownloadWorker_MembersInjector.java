package de.rendavia.mticket.services.sync.tickets;

import de.rendavia.mticket.peer.ticket.TicketMetaRepository;
import de.rendavia.mticket.peer.ticket.TicketRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.ContextProvider;
import app.core.MarkerType;

/**
 * Sets the four collaborators of an already constructed TicketDownloadWorker by writing its fields
 * directly.
 */
public final class TicketDownloadWorker_MembersInjector implements MarkerType<TicketDownloadWorker> {
    private final ContextProvider<CoDispatchers> coDispatchersProvider;
    private final ContextProvider<TicketMetaRepository> ticketMetaRepositoryProvider;
    private final ContextProvider<TicketRepository> ticketRepositoryProvider;
    private final ContextProvider<TicketDownloadStateReceiver> ticketDownloadStateReceiverProvider;

    public TicketDownloadWorker_MembersInjector(ContextProvider<CoDispatchers> coDispatchersProvider,
                                                ContextProvider<TicketMetaRepository> ticketMetaRepositoryProvider,
                                                ContextProvider<TicketRepository> ticketRepositoryProvider,
                                                ContextProvider<TicketDownloadStateReceiver> ticketDownloadStateReceiverProvider) {
        this.coDispatchersProvider = coDispatchersProvider;
        this.ticketMetaRepositoryProvider = ticketMetaRepositoryProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
        this.ticketDownloadStateReceiverProvider = ticketDownloadStateReceiverProvider;
    }

    public static MarkerType<TicketDownloadWorker> create(ContextProvider<CoDispatchers> coDispatchersProvider,
                                                          ContextProvider<TicketMetaRepository> ticketMetaRepositoryProvider,
                                                          ContextProvider<TicketRepository> ticketRepositoryProvider,
                                                          ContextProvider<TicketDownloadStateReceiver> ticketDownloadStateReceiverProvider) {
        return new TicketDownloadWorker_MembersInjector(coDispatchersProvider, ticketMetaRepositoryProvider, ticketRepositoryProvider, ticketDownloadStateReceiverProvider);
    }

    /**
     * Calls each provider once per call and caches nothing, so every worker gets whatever its
     * provider returns at that moment.
     */
    @Override
    public void injectMembers(TicketDownloadWorker instance) {
        injectCoDispatchers(instance, this.coDispatchersProvider.get());
        injectTicketMetaRepository(instance, this.ticketMetaRepositoryProvider.get());
        injectTicketRepository(instance, this.ticketRepositoryProvider.get());
        injectTicketDownloadStateReceiver(instance, this.ticketDownloadStateReceiverProvider.get());
    }

    /**
     * These static setters assign fields from another class. The worker's fields must therefore
     * stay non-private and in this package. Each setter can also set one field on its own.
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
        instance.ticketDownloadStateReceiver = ticketDownloadStateReceiver;
    }
}
