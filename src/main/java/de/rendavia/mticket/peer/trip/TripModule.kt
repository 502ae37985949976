package de.rendavia.mticket.peer.trip

import de.rendavia.mticket.fragment.trip.ConnectTripWithTicketMetaUseCase
import de.rendavia.mticket.fragment.trip.ConnectTripWithTicketMetaUseCaseImpl

/**
 * Binds each implementation to the interface that callers depend on.
 */
interface TripModule {
    fun tripRepository(tripRepository: TripRepositoryImpl): TripRepository

    fun connectTripWithTicketMetaUseCase(
        useCase: ConnectTripWithTicketMetaUseCaseImpl
    ): ConnectTripWithTicketMetaUseCase
}
