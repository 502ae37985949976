/*
 * Creates ConnectTripWithTicketMetaUseCaseImpl objects from three providers: the trip repository,
 * the ticket metadata repository and the network time helper. The constructor only stores the
 * providers. get() takes one value from each, in that order, and hands them to newInstance, which
 * calls the use case's constructor. create is a static shortcut for the constructor, so callers
 * that hold only providers never call the use case's constructor themselves.
 */
package de.rendavia.mticket.fragment.trip;

import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.peer.ticket.TicketMetaRepository;
import de.rendavia.mticket.peer.trip.TripRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new ConnectTripWithTicketMetaUseCaseImpl on each get(), asking every provider again.
 */
public final class ConnectTripWithTicketMetaUseCaseImpl_Factory implements Factory<ConnectTripWithTicketMetaUseCaseImpl> {
    private final Provider<TripRepository> tripRepositoryProvider;
    private final Provider<TicketMetaRepository> ticketMetaRepositoryProvider;
    private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;

    public ConnectTripWithTicketMetaUseCaseImpl_Factory(Provider<TripRepository> tripRepositoryProvider, Provider<TicketMetaRepository> ticketMetaRepositoryProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
        this.tripRepositoryProvider = tripRepositoryProvider;
        this.ticketMetaRepositoryProvider = ticketMetaRepositoryProvider;
        this.networkTimeUtilsProvider = networkTimeUtilsProvider;
    }

    @Override
    public ConnectTripWithTicketMetaUseCaseImpl get() {
        // Nothing is cached. Two use cases built here may hold different repositories unless the
        // providers return shared objects.
        return newInstance(tripRepositoryProvider.get(), ticketMetaRepositoryProvider.get(), networkTimeUtilsProvider.get());
    }

    public static ConnectTripWithTicketMetaUseCaseImpl_Factory create(Provider<TripRepository> tripRepositoryProvider, Provider<TicketMetaRepository> ticketMetaRepositoryProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
        return new ConnectTripWithTicketMetaUseCaseImpl_Factory(tripRepositoryProvider, ticketMetaRepositoryProvider, networkTimeUtilsProvider);
    }

    public static ConnectTripWithTicketMetaUseCaseImpl newInstance(TripRepository tripRepository, TicketMetaRepository ticketMetaRepository, NetworkTimeUtils networkTimeUtils) {
        return new ConnectTripWithTicketMetaUseCaseImpl(tripRepository, ticketMetaRepository, networkTimeUtils);
    }
}
