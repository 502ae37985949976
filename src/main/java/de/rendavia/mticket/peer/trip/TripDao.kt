/*
 * Room queries for the trip table: two live lists split by when validity ends, plus one-shot
 * reads, a bulk insert and a full delete.
 */
package de.rendavia.mticket.peer.trip

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TripDao {

    /**
     * A trip whose valid_to equals timeNow counts as unexpired. Rows with NULL valid_to match
     * neither query. timeNow stays fixed for the life of the flow.
     */
    @Query(
        value =
            "SELECT * FROM trip WHERE valid_to >= :timeNow " +
                "ORDER BY valid_from DESC, valid_to DESC",
    )
    fun getUnexpired(timeNow: Long): Flow<List<TripEntity>>

    @Query(
        value =
            "SELECT * FROM trip WHERE valid_to < :timeNow " +
                "ORDER BY valid_from DESC, valid_to DESC",
    )
    fun getExpired(timeNow: Long): Flow<List<TripEntity>>

    @Query("SELECT * FROM trip")
    suspend fun getAll(): List<TripEntity>

    @Query(value = "SELECT * FROM trip WHERE id = :id LIMIT 1")
    suspend fun getWithId(id: Long): TripEntity?

    @Insert
    suspend fun insertAll(list: List<TripEntity>)

    @Query("DELETE FROM trip")
    suspend fun deleteAll()
}
