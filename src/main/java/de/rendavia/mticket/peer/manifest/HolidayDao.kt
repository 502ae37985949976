/*
 * Room DAO for the holidays table with bulk insert, read all and delete all. Inserts use Room's
 * default abort strategy on conflict.
 */
package de.rendavia.mticket.peer.manifest

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import de.rendavia.mticket.model.manifest.HolidayEntity

@Dao
interface HolidayDao {

    @Insert
    suspend fun insertAll(holidays: List<HolidayEntity>)

    @Query("SELECT * FROM holidays")
    suspend fun getAll(): List<HolidayEntity>

    @Query("DELETE FROM holidays")
    suspend fun deleteAll()
}
