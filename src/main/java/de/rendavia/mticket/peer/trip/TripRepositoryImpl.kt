/*
 * Links the Room DAO to the Trip model. Every read maps entities to models, and every insert maps
 * models to entities. The two flow methods return wrapper flows that apply toModel to each list
 * the DAO emits, so toModel must stay public.
 */
package de.rendavia.mticket.peer.trip

import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.trip.Trip
import kotlinx.coroutines.flow.Flow
import java.util.Date
import javax.inject.Inject

class TripRepositoryImpl @Inject constructor(private val dao: TripDao) : TripRepository {
    override fun getUnexpiredTrips(timeNow: Long): Flow<List<Trip>> {
        return UnexpiredTripsFlow(dao.getUnexpired(timeNow), this)
    }

    override fun getExpiredTrips(timeNow: Long): Flow<List<Trip>> {
        return ExpiredTripsFlow(dao.getExpired(timeNow), this)
    }

    override suspend fun getAll(): List<Trip> {
        return dao.getAll().map { toModel(it) }
    }

    override suspend fun loadTripById(databaseId: Long): Trip? {
        return dao.getWithId(databaseId)?.let { toModel(it) }
    }

    override suspend fun insertAll(list: List<Trip>) {
        dao.insertAll(list.map { toEntity(it) })
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    /**
     * Millisecond columns become Dates and nulls stay null. The tickets JSON is parsed as a string
     * array, so ["a","b"] becomes a two-element list.
     */
    fun toModel(entity: TripEntity): Trip =
        Trip(
            entity.id,
            entity.name,
            entity.description,
            entity.validFrom?.let { Date(it) },
            entity.validTo?.let { Date(it) },
            entity.validityText,
            GsonUtils.getGson()
                .fromJson(entity.tickets, Array<String>::class.java)
                .asList()
        )

    /**
     * Throws if the trip name is null. databaseId becomes the primary key, so 0 lets Room generate
     * one.
     */
    private fun toEntity(trip: Trip): TripEntity =
        TripEntity(
            trip.databaseId,
            trip.name!!,
            trip.description,
            trip.validFrom?.time,
            trip.validTo?.time,
            trip.validityText,
            GsonUtils.getGson().toJson(trip.tickets)
        )
}
