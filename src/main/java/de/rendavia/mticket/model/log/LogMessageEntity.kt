/*
 * Describes one Room row of table log_message, where every column except the generated integer id
 * is stored as text, including date and params.
 */
package de.rendavia.mticket.model.log

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An insert with messageId 0 lets Room assign the next id, because autoGenerate treats 0 as unset.
 */
@Entity(tableName = "log_message")
data class LogMessageEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "message_id")
    val messageId: Int,

    @ColumnInfo(name = "message_code")
    val messageCode: String,

    @ColumnInfo(name = "message")
    val message: String,

    @ColumnInfo(name = "date")
    val date: String,

    @ColumnInfo(name = "params")
    val params: String
)
