/*
 * Contract for season-ticket storage: an observable ticket list, a one-shot load, deletion by name
 * and guid, and remote synchronisation.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement

import de.rendavia.mticket.model.seasonticket.SeasonTicket
import kotlinx.coroutines.flow.Flow

interface SeasonTicketRepository {
    fun seasonTicketFlow(): Flow<List<SeasonTicket>>
    suspend fun loadSeasonTickets(): List<SeasonTicket>
    suspend fun delete(nameSeasonTicket: String, guid: String)
    suspend fun syncRemoteSeasonTickets()
}
