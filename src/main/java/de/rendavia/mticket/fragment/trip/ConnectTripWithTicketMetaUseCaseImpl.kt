/*
 * Loads a trip by database id, fetches the ticket metadata for the ids the trip lists, and marks
 * the result expired by comparing validTo with network time.
 */
package de.rendavia.mticket.fragment.trip

import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.peer.ticket.TicketMetaRepository
import de.rendavia.mticket.peer.trip.TripRepository

class ConnectTripWithTicketMetaUseCaseImpl(
    private val tripRepository: TripRepository,
    private val ticketMetaRepository: TicketMetaRepository,
    private val networkTimeUtils: NetworkTimeUtils,
) : ConnectTripWithTicketMetaUseCase {

    override suspend fun invoke(tripDatabaseId: Long): TripWithTickets? {
        val trip = tripRepository.loadTripById(tripDatabaseId) ?: return null
        val tickets = ticketMetaRepository.getTicketsByIds(trip.tickets)
        val validTo = trip.validTo
        // A trip without validTo is never expired. For example, validTo.time 1000 against network
        // time 1001 gives true, while equal values give false.
        return TripWithTickets(trip, tickets, validTo != null && validTo.time < networkTimeUtils.getNetworkTime())
    }
}
