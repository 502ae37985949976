/*
 * Room DAO for invocation events keyed by time. It replaces on conflict, streams rows newest first
 * and prunes to the latest 25.
 */
package de.rendavia.mticket.peer.invocation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface InvocationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: InvocationEventEntity)

    @Query("SELECT * FROM invocation ORDER BY time DESC")
    fun getAll(): Flow<List<InvocationEventEntity>>

    /**
     * This keeps the 25 largest times. With 30 rows the 5 oldest go; with 25 or fewer nothing is
     * removed.
     */
    @Query("DELETE FROM invocation WHERE time NOT IN (SELECT time FROM invocation ORDER BY time DESC LIMIT 25)")
    suspend fun deleteRowsOverLimit()
}
