/*
 * Room data access for the resource table, where each insert replaces any row with the same
 * primary key, and rows can be read all at once, by resource hash or by identifier, or all
 * deleted.
 */
package de.rendavia.mticket.peer.resource

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ResourceDao {

    /**
     * GROUP BY leaves one row per distinct resource_hash, but a String? return keeps only the
     * first row, and gives null when the table is empty.
     */
    @Query("SELECT resource_hash FROM resource GROUP BY resource_hash")
    suspend fun getResourceHash(): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(resourceEntity: List<ResourceEntity>)

    @Query("SELECT * FROM resource WHERE resource_hash = :resourceHash")
    suspend fun getAllByResourceHash(resourceHash: String): List<ResourceEntity>

    @Query("SELECT * FROM resource")
    suspend fun getAll(): List<ResourceEntity>

    @Query("DELETE FROM resource")
    suspend fun deleteAll()

    /**
     * Filters on identifier alone, which is the primary key, so there is at most one match.
     */
    @Query("SELECT * FROM resource WHERE identifier= :identifier LIMIT 1")
    suspend fun getResourceByBackendKeyAndIdentifier(
        identifier: String
    ): ResourceEntity?
}
