/*
 * Fills the seven dependency fields of a TicketSyncWorker: the credit, trip, ticket meta and
 * ticket repositories, resource downloads, a sync request handler and network time utilities.
 * Providers are captured once in the constructor. Each injectMembers call draws one value from
 * every provider and passes it to the matching static setter, which writes the worker's field
 * directly. The static setters can also be used on their own to set a single field, and none of
 * them checks for null.
 */
package de.rendavia.mticket.services.sync.tickets;

import de.rendavia.mticket.buyticket.credit.CreditRepository;
import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.peer.ticket.TicketMetaRepository;
import de.rendavia.mticket.peer.ticket.TicketRepository;
import de.rendavia.mticket.peer.trip.TripRepository;
import de.rendavia.mticket.services.resources.ResourceDownloadUseCase;

import javax.inject.Provider;
import app.core.MarkerType;
import app.core.SyncRequestHandler;

public final class TicketSyncWorker_MembersInjector implements MarkerType<TicketSyncWorker> {
    private final Provider<CreditRepository> creditRepositoryProvider;
    private final Provider<TripRepository> tripRepositoryProvider;
    private final Provider<TicketMetaRepository> ticketMetaRepositoryProvider;
    private final Provider<TicketRepository> ticketRepositoryProvider;
    private final Provider<ResourceDownloadUseCase> resourceDownloadUseCaseProvider;
    private final Provider<SyncRequestHandler> syncRequestHandlerProvider;
    /**
     * The m prefix is carried into the setter name injectMNetworkTimeUtils and the worker field
     * mNetworkTimeUtils, so renaming one of them means renaming the others too.
     */
    private final Provider<NetworkTimeUtils> mNetworkTimeUtilsProvider;

    /**
     * Only stores the providers. No provider is called until injectMembers runs, so a provider
     * whose value is not yet available does not fail here.
     */
    public TicketSyncWorker_MembersInjector(Provider<CreditRepository> creditRepositoryProvider,
                                            Provider<TripRepository> tripRepositoryProvider,
                                            Provider<TicketMetaRepository> ticketMetaRepositoryProvider,
                                            Provider<TicketRepository> ticketRepositoryProvider,
                                            Provider<ResourceDownloadUseCase> resourceDownloadUseCaseProvider,
                                            Provider<SyncRequestHandler> syncRequestHandlerProvider,
                                            Provider<NetworkTimeUtils> mNetworkTimeUtilsProvider) {
        this.creditRepositoryProvider = creditRepositoryProvider;
        this.tripRepositoryProvider = tripRepositoryProvider;
        this.ticketMetaRepositoryProvider = ticketMetaRepositoryProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
        this.resourceDownloadUseCaseProvider = resourceDownloadUseCaseProvider;
        this.syncRequestHandlerProvider = syncRequestHandlerProvider;
        this.mNetworkTimeUtilsProvider = mNetworkTimeUtilsProvider;
    }

    /**
     * Equivalent to the constructor, but typed as the MarkerType interface so callers only see
     * injectMembers.
     */
    public static MarkerType<TicketSyncWorker> create(Provider<CreditRepository> creditRepositoryProvider,
                                                      Provider<TripRepository> tripRepositoryProvider,
                                                      Provider<TicketMetaRepository> ticketMetaRepositoryProvider,
                                                      Provider<TicketRepository> ticketRepositoryProvider,
                                                      Provider<ResourceDownloadUseCase> resourceDownloadUseCaseProvider,
                                                      Provider<SyncRequestHandler> syncRequestHandlerProvider,
                                                      Provider<NetworkTimeUtils> mNetworkTimeUtilsProvider) {
        return new TicketSyncWorker_MembersInjector(creditRepositoryProvider,
                tripRepositoryProvider, ticketMetaRepositoryProvider, ticketRepositoryProvider,
                resourceDownloadUseCaseProvider, syncRequestHandlerProvider, mNetworkTimeUtilsProvider);
    }

    @Override
    public void injectMembers(TicketSyncWorker instance) {
        injectCreditRepository(instance, this.creditRepositoryProvider.get());
        injectTripRepository(instance, this.tripRepositoryProvider.get());
        injectTicketMetaRepository(instance, this.ticketMetaRepositoryProvider.get());
        injectTicketRepository(instance, this.ticketRepositoryProvider.get());
        injectResourceDownloadUseCase(instance, this.resourceDownloadUseCaseProvider.get());
        injectSyncRequestHandler(instance, this.syncRequestHandlerProvider.get());
        injectMNetworkTimeUtils(instance, this.mNetworkTimeUtilsProvider.get());
    }

    public static void injectCreditRepository(TicketSyncWorker instance, CreditRepository creditRepository) {
        // Assigns the field directly and replaces whatever the worker held before.
        instance.creditRepository = creditRepository;
    }

    public static void injectTripRepository(TicketSyncWorker instance, TripRepository tripRepository) {
        instance.tripRepository = tripRepository;
    }

    public static void injectTicketMetaRepository(TicketSyncWorker instance, TicketMetaRepository ticketMetaRepository) {
        instance.ticketMetaRepository = ticketMetaRepository;
    }

    public static void injectTicketRepository(TicketSyncWorker instance, TicketRepository ticketRepository) {
        instance.ticketRepository = ticketRepository;
    }

    public static void injectResourceDownloadUseCase(TicketSyncWorker instance, ResourceDownloadUseCase resourceDownloadUseCase) {
        // The worker keeps the very object the provider returned, because only the reference is
        // assigned.
        instance.resourceDownloadUseCase = resourceDownloadUseCase;
    }

    public static void injectSyncRequestHandler(TicketSyncWorker instance, SyncRequestHandler syncRequestHandler) {
        // Like the other setters, stores the handler without any validation.
        instance.syncRequestHandler = syncRequestHandler;
    }

    public static void injectMNetworkTimeUtils(TicketSyncWorker instance, NetworkTimeUtils mNetworkTimeUtils) {
        instance.mNetworkTimeUtils = mNetworkTimeUtils;
    }
}
