/*
 * Room access to the ticket_user table. Conflicting inserts are ignored, so upsert falls back to
 * an update by id. getByData matches any row whose data contains the given string, and getAll
 * emits every row as a Flow.
 */
package de.rendavia.mticket.model.ticketuser

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
abstract class TicketUserDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(ticketUser: TicketUserEntity): Long

    @Query("UPDATE ticket_user SET data = :data, icon = :hasIcon WHERE id = :id")
    abstract suspend fun update(id: Long, data: String, hasIcon: Boolean)

    // Inserts the entity, or updates the existing row when the insert was ignored
    open suspend fun upsert(ticketUser: TicketUserEntity): Long {
        val id = insert(ticketUser)
        // With IGNORE, insert returns -1 when a row with that id already exists; any other value
        // is the new row id.
        if (id != -1L) return id
        update(ticketUser.id, ticketUser.data, ticketUser.hasIcon)
        return ticketUser.id
    }

    @Query("DELETE FROM ticket_user WHERE id = :id")
    abstract suspend fun delete(id: Long)

    @Query("SELECT * FROM ticket_user WHERE id= :id LIMIT 1")
    abstract suspend operator fun get(id: Long): TicketUserEntity?

    @Query("SELECT * FROM ticket_user WHERE instr(data, :data) LIMIT 1")
    abstract suspend fun getByData(data: String): TicketUserEntity?

    @Query("SELECT * FROM ticket_user")
    abstract fun getAll(): Flow<List<TicketUserEntity>>
}
