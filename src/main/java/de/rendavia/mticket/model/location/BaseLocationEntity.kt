package de.rendavia.mticket.model.location

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The String id is the primary key and Room does not generate it, so the caller must supply a
 * unique value. region is the only column that may be null.
 */
@Entity(tableName = "location")
data class BaseLocationEntity(

    /**
     * The id of the base location.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    /**
     * The type of the base location.
     */
    @ColumnInfo(name = "type")
    val type: Int,

    /**
     * The name of the base location.
     */
    @ColumnInfo(name = "name")
    val name: String,

    /**
     * The region that contains the base location
     */
    @ColumnInfo(name = "region")
    val region: String?,

    /**
     * The complete name of the base location.
     */
    @ColumnInfo(name = "complete_name")
    val completeName: String,

    /**
     * The latitude of the base location.
     */
    @ColumnInfo(name = "lat")
    val lat: Float,

    /**
     * The longitude of the base location.
     */
    @ColumnInfo(name = "lon")
    val lon: Float,

    /**
     * The time of the base location.
     */
    @ColumnInfo(name = "time")
    val time: Long,
)
