/*
 * Room DAO for the log_message table: it inserts single entries, reads every row, and deletes
 * either all rows or those matching message and code.
 */
package de.rendavia.mticket.peer

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import de.rendavia.mticket.model.log.LogMessageEntity

@Dao
interface LogMessageDao {

    @Insert
    suspend fun insert(logMessageEntity: LogMessageEntity)

    /**
     * A null argument makes the SQL equality never true, so nothing is deleted.
     */
    @Query("DELETE FROM log_message WHERE message = :message AND message_code = :messageCode")
    suspend fun deleteLogMessage(message: String?, messageCode: String?)

    @Query("SELECT * FROM log_message")
    suspend fun getAll(): List<LogMessageEntity>

    @Query("DELETE FROM log_message")
    suspend fun deleteAll()
}
