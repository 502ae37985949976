/*
 * Room access to the customer_storage table, one row per storage name, with one-shot writes and
 * deletes alongside a reactive read of a single storage.
 */
package de.rendavia.mticket.peer.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface StorageDao {

    /**
     * Uses the default conflict strategy, so inserting a name that already exists fails; existing
     * names go through update.
     */
    @Insert
    suspend fun insert(entity: StorageEntity)

    /**
     * Changes nothing and raises nothing when no row has this name.
     */
    @Query("UPDATE customer_storage SET json_map = :data WHERE name = :name ")
    suspend fun update(name: String, data: String)

    @Query("SELECT * FROM customer_storage")
    suspend fun getAll(): List<StorageEntity>

    @Query("DELETE FROM customer_storage")
    suspend fun deleteAll()

    @Query("DELETE FROM customer_storage WHERE name = :name")
    suspend fun delete(name: String)

    /**
     * Not suspend: the Flow emits again whenever the table changes, and emits null while no row
     * has this name.
     */
    @Query("SELECT * FROM customer_storage WHERE name = :name")
    fun get(name: String): Flow<StorageEntity?>
}
