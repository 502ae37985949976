package de.rendavia.mticket.fragment.trip

/** Joins a stored trip with the metadata of its tickets. */
interface ConnectTripWithTicketMetaUseCase {
    /** The trip with this database id and its tickets, or null when no such trip is stored. */
    suspend fun invoke(tripDatabaseId: Long): TripWithTickets?
}
