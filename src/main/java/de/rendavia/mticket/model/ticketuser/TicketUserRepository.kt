/*
 * Suspending store operations for TicketUser objects, plus a Flow of all stored users.
 */
package de.rendavia.mticket.model.ticketuser

import kotlinx.coroutines.flow.Flow

interface TicketUserRepository {
    suspend fun insertOrUpdate(user: TicketUser)
    suspend fun delete(user: TicketUser)
    suspend fun get(id: Long): TicketUser?
    suspend fun getByData(data: HashMap<String, String>): TicketUser?
    fun getAll(): Flow<List<TicketUser>>
}
