/*
 * Dagger bindings that let callers inject the trip repository and the use case that connects trips
 * with ticket metadata by their interfaces.
 */
package de.rendavia.mticket.peer.trip

import dagger.Binds
import dagger.Module
import de.rendavia.mticket.fragment.trip.ConnectTripWithTicketMetaUseCase
import de.rendavia.mticket.fragment.trip.ConnectTripWithTicketMetaUseCaseImpl

@Module
interface TripModule {
    @Binds
    fun tripRepository(tripRepository: TripRepositoryImpl): TripRepository

    @Binds
    fun connectTripWithTicketMetaUseCase(
        useCase: ConnectTripWithTicketMetaUseCaseImpl
    ): ConnectTripWithTicketMetaUseCase
}
