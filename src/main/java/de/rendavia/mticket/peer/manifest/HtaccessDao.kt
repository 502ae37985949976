/*
 * Room DAO for stored htaccess entries. It has a bulk insert that replaces conflicting rows, a
 * Flow of every row, and two lookups: one by protocol, port and host, one by host and realm. A
 * full delete clears the table.
 */
package de.rendavia.mticket.peer.manifest

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.rendavia.mticket.model.manifest.SimpleHtaccessEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface HtaccessDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<SimpleHtaccessEntity>)

    /**
     * Room re-emits the whole list whenever the htaccess table changes.
     */
    @Query("SELECT * FROM htaccess")
    fun getAll(): Flow<List<SimpleHtaccessEntity>>

    /**
     * All three values must match. The result is empty when nothing matches and may hold several
     * rows.
     */
    @Query("SELECT * FROM htaccess WHERE protocol = :protocol AND port = :port AND host = :host")
    suspend fun getAllWithMatchingProtocolPortAndHost(
        protocol: String,
        port: Int,
        host: String
    ): List<SimpleHtaccessEntity>

    @Query("SELECT * FROM htaccess WHERE host = :host AND realm = :realm")
    suspend fun getAllWithMatchingHostAndRealm(
        host: String,
        realm: String
    ): List<SimpleHtaccessEntity>

    @Query("DELETE FROM htaccess")
    suspend fun deleteAll()
}
