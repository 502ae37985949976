/*
 * Contract for trip storage: expired and unexpired trips as flows, one-shot reads, a bulk insert
 * and a full delete.
 */
package de.rendavia.mticket.peer.trip

import de.rendavia.mticket.model.trip.Trip
import kotlinx.coroutines.flow.Flow

interface TripRepository {
    fun getUnexpiredTrips(timeNow: Long): Flow<List<Trip>>

    fun getExpiredTrips(timeNow: Long): Flow<List<Trip>>

    suspend fun getAll(): List<Trip>

    suspend fun loadTripById(databaseId: Long): Trip?

    suspend fun insertAll(list: List<Trip>)

    suspend fun deleteAll()
}
