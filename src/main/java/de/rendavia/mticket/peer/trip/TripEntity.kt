/*
 * Room row for one trip. The validity bounds are stored as epoch milliseconds and the ticket list
 * as a JSON string array.
 */
package de.rendavia.mticket.peer.trip

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 on insert lets Room generate the key.
 */
@Entity(tableName = "trip")
data class TripEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "valid_from") val validFrom: Long?,
    @ColumnInfo(name = "valid_to") val validTo: Long?,
    @ColumnInfo(name = "validity_text") val validityText: String?,
    @ColumnInfo(name = "tickets") val tickets: String,
)
