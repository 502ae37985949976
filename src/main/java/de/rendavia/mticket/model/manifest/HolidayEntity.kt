package de.rendavia.mticket.model.manifest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "holidays")
data class HolidayEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long

) {
    /**
     * Passes id 0 so that Room assigns a fresh id on insert.
     */
    constructor(timestamp: Long) : this(0, timestamp)

}
