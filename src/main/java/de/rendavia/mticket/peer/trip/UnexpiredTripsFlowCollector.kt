/*
 * Maps every emitted entity list to Trip models through the repository's toModel and forwards the
 * whole list downstream in one emit.
 */
package de.rendavia.mticket.peer.trip

import de.rendavia.mticket.model.trip.Trip
import kotlinx.coroutines.flow.FlowCollector

internal class UnexpiredTripsFlowCollector(
    private val collector: FlowCollector<List<Trip>>,
    private val repository: TripRepositoryImpl
) : FlowCollector<List<TripEntity>>
{
    override suspend fun emit(value: List<TripEntity>) {
        collector.emit(value.map(repository::toModel))
    }
}
