package de.rendavia.mticket.model.semester

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room database entity representing a Semester.
 *
 * @param id          the unique identifier (Primary Key)
 * @param semesterType the type or classification of the semester
 * @param name        the name of the semester
 * @param begin       the beginning of the semester
 * @param end         the end of the semester
 */
@Entity(tableName = "semester")
data class SemesterEntity(
    @PrimaryKey
    @ColumnInfo(name = "semester_id")
    val id: Int,

    @ColumnInfo(name = "semester_type")
    val semesterType: Int,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "begin")
    val begin: Long,

    @ColumnInfo(name = "end")
    val end: Long
)
