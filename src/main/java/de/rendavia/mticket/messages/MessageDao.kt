/*
 * Room access to the messages table: Flow queries for reading, plus a sync that writes a fresh
 * server list while keeping each message's local display history. replaceAndUpsert calls insert,
 * then update for rows that already exist, and finally deleteOthers, all in one transaction so the
 * steps commit together. updateHistory writes only the history columns and update writes only the
 * content columns, so neither path overwrites the other's fields.
 */
package de.rendavia.mticket.messages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class MessageDao {
    // Inserts new messages, updates existing ones without touching their history
    // columns, then removes every message that is not in the given list.
    @Transaction
    open suspend fun replaceAndUpsert(messages: List<MessageEntity>) {
        for (message in messages) {
            val rowId = insert(message)
            // -1 means the insert was ignored because the id already exists
            if (rowId == -1L) {
                // Only content fields are copied here, so the incoming entity's history values are
                // dropped and the stored history survives a resync.
                update(
                    message.id,
                    message.from,
                    message.to,
                    message.type,
                    message.interval,
                    message.title,
                    message.content,
                    message.actions,
                )
            }
        }
        // This runs after the upserts, so the rows just written are kept; an empty list makes NOT
        // IN match every row and clears the table.
        deleteOthers(messages.map { message -> message.id })
    }

    @Query("SELECT * FROM messages")
    abstract fun getAll(): Flow<List<MessageEntity>>

    @Query("SELECT * FROM messages WHERE type = :type")
    abstract fun getAllOfType(type: String): Flow<List<MessageEntity>>

    /**
     * IGNORE rather than REPLACE leaves existing rows untouched and returns -1, which
     * replaceAndUpsert relies on.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(message: MessageEntity): Long

    /**
     * The backticks are needed because from and to are SQL keywords.
     */
    @Query("UPDATE messages SET `from` = :from, `to` = :to, type = :type, interval = :interval, title = :title, content = :content, actions = :actions WHERE id = :id")
    abstract suspend fun update(
        id: String,
        from: Long?,
        to: Long?,
        type: String,
        interval: String,
        title: String?,
        content: String,
        actions: String?,
    )

    @Query("UPDATE messages SET historyLastShownTimestamp = :historyLastShownTimestamp, historyLastShownSessionId = :historyLastShownSessionId, historyLastCancelTimestamp = :historyLastCancelTimestamp, historyLastCancelSessionId = :historyLastCancelSessionId, historyNeverShowAgain = :historyNeverShowAgain WHERE id = :id")
    abstract suspend fun updateHistory(
        id: String,
        historyLastShownTimestamp: Long?,
        historyLastShownSessionId: String?,
        historyLastCancelTimestamp: Long?,
        historyLastCancelSessionId: String?,
        historyNeverShowAgain: Boolean,
    )

    @Query("DELETE FROM messages WHERE id NOT IN (:ids)")
    abstract suspend fun deleteOthers(ids: List<String>)

    @Query("DELETE FROM messages")
    abstract suspend fun deleteAll()
}
