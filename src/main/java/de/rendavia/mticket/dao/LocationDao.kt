/*
 * Room access to the location table. It offers a Flow of all rows ordered by time, highest first,
 * which emits again when the table changes. It also offers suspend insert and delete operations.
 */
package de.rendavia.mticket.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.rendavia.mticket.model.location.BaseLocationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LocationDao {

    @Query("SELECT * FROM location ORDER BY time DESC")
    fun getAll(): Flow<List<BaseLocationEntity>>

    /**
     * A row whose primary key already exists is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(locations: List<BaseLocationEntity>)

    @Delete
    suspend fun delete(location: BaseLocationEntity)

    @Query("DELETE FROM location WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM location")
    suspend fun deleteAll()

}
