/*
 * Room row for one message: the content fields come from sync, while the history fields record
 * local showing, cancelling and opting out, and MessageDao keeps them across resyncs.
 */
package de.rendavia.mticket.messages

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    val from: Long?,
    val to: Long?,
    val type: String,
    val interval: String,
    val title: String?,
    val content: String,
    val actions: String?,
    val historyLastShownTimestamp: Long?,
    val historyLastShownSessionId: String?,
    val historyLastCancelTimestamp: Long?,
    val historyLastCancelSessionId: String?,
    val historyNeverShowAgain: Boolean,
)
