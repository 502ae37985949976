/*
 * Room DAO for the semester table that bulk-inserts rows, reads all of them, filters by the
 * integer semester_type column, and clears the table, with every call suspending.
 */
package de.rendavia.mticket.buyticket.semester

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import de.rendavia.mticket.model.semester.SemesterEntity

@Dao
interface SemesterDao {
    @Insert
    suspend fun insertAll(semesters: List<SemesterEntity>)

    @Query("SELECT * FROM semester")
    suspend fun getAll(): List<SemesterEntity>

    @Query("SELECT * FROM semester WHERE semester_type = :semesterType")
    suspend fun getSemesterByType(semesterType: Int): List<SemesterEntity>

    @Query("DELETE FROM semester")
    suspend fun deleteAll()
}
