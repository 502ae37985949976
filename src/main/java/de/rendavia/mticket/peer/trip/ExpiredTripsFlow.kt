/*
 * Adapts a flow of expired trip entity lists into a flow of Trip model lists.
 */
package de.rendavia.mticket.peer.trip

import de.rendavia.mticket.model.trip.Trip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExpiredTripsFlow(
    private val flow: Flow<List<TripEntity>>,
    private val repository: TripRepositoryImpl,
) : Flow<List<Trip>>
{
    override suspend fun collect(collector: FlowCollector<List<Trip>>) {
        // A fresh mapping collector wraps each downstream collector, so separate collections do
        // not share state.
        val collector = ExpiredTripsFlowCollector(collector, repository)
        flow.collect(collector)
    }
}
