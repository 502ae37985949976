package de.rendavia.mticket.model.ticketuser

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * data is kept as one string. The icon column holds only a presence flag, not image bytes.
 */
@Entity(tableName = "ticket_user")
data class TicketUserEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "data")
    val data: String,
    @ColumnInfo(name = "icon")
    val hasIcon: Boolean,
)
