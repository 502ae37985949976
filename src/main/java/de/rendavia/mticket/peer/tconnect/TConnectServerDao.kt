/*
 * Room DAO for the tconnect_server table: it wipes the table, bulk-inserts rows, and exposes all
 * rows as a Flow that emits again after the table changes.
 */
package de.rendavia.mticket.peer.tconnect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import de.rendavia.mticket.model.tconnect.TConnectServerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TConnectServerDao {

    @Query("DELETE FROM tconnect_server")
    suspend fun deleteAll()

    @Insert
    suspend fun insertAll(entities: List<TConnectServerEntity>)

    @Query("SELECT * FROM tconnect_server")
    fun getAll(): Flow<List<TConnectServerEntity>>

}
