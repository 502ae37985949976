/*
 * Room DAO for ticket_meta rows, the per-ticket summary keyed by purchase_id. Most time-based
 * queries compute one effective end: display_validity_end when it is set and positive, otherwise
 * validity_end. They compare this end with a caller-supplied current time, so a single rule sorts
 * tickets into expired, unexpired, valid and future. Queries that return a Flow emit again when
 * the table changes, while suspend queries return a single snapshot.
 */
package de.rendavia.mticket.peer.ticket

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TicketMetaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(metaEntity: TicketMetaEntity)

    @Query("SELECT * FROM ticket_meta")
    suspend fun getAll(): List<TicketMetaEntity>

    @Query("SELECT * FROM ticket_meta WHERE purchase_id = :id LIMIT 1")
    fun getTicketByPurchaseIdAsFlow(id: String): Flow<TicketMetaEntity?>

    /**
     * Matches rows by primary key and returns how many were updated; an entity with no stored row
     * is skipped.
     */
    @Update
    suspend fun update(entities: List<TicketMetaEntity>): Int

    @Query("DELETE FROM ticket_meta WHERE purchase_id IN (:list)")
    suspend fun deleteByPurchaseId(list: List<String?>): Int

    /**
     * A purchase ID with no stored row produces no entry in the result.
     */
    @Query("SELECT * FROM ticket_meta WHERE purchase_id IN (:list)")
    suspend fun getTicketsByPurchaseIds(list: List<String?>): List<TicketMetaEntity?>

    @Query("DELETE FROM ticket_meta")
    suspend fun deleteAll()

    /**
     * Newest purchase first.
     */
    @Query("SELECT * FROM ticket_meta ORDER BY purchase_timestamp DESC")
    suspend fun getAllSortedByPurchaseTime(): List<TicketMetaEntity>

    @Query("SELECT * FROM ticket_meta WHERE anonymous = 1")
    fun getAnonymousTickets(): Flow<List<TicketMetaEntity>>

    /**
     * Example: with display_validity_end 0, validity_end 100 and currentTime 50, the end used is
     * 100, so the ticket is unexpired. At currentTime 100 it moves to getExpiredTickets, which
     * uses <=. If the chosen end is NULL, the comparison is NULL and the row appears in neither
     * query.
     */
    @Query("SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > :currentTime")
    fun getUnexpiredTickets(currentTime: Long): Flow<List<TicketMetaEntity>>

    @Query("SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END <= :currentTime")
    fun getExpiredTickets(currentTime: Long): Flow<List<TicketMetaEntity>>

    @Query("SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END <= :currentTime AND anonymous = :anonymous")
    fun getExpiredTickets(currentTime: Long, anonymous: Boolean): Flow<List<TicketMetaEntity>>

    /**
     * Removes only non-anonymous tickets; anonymous ones remain.
     */
    @Query("DELETE FROM TICKET_META WHERE anonymous = 0")
    suspend fun deleteAllLoggedIn()

    /**
     * Takes the largest of the three column maxima, counting security-enabled tickets only.
     */
    @Query("SELECT MAX(MAX(validity_end), MAX(display_validity_end), MAX(display_ticket_template_end)) FROM ticket_meta WHERE ticket_security_enabled = 1 LIMIT 1")
    suspend fun getMaximumValidityEnd(): Long

    @Query("SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > :currentTime AND anonymous = :anonymous")
    fun getUnexpiredTickets(currentTime: Long, anonymous: Boolean): Flow<List<TicketMetaEntity>>

    /**
     * Updates only the three status flags and leaves every other column unchanged.
     */
    @Query("UPDATE ticket_meta SET has_template = :template, loading = :loading, download_error = :downloadError WHERE purchase_id = :purchaseId")
    suspend fun update(purchaseId: String, template: Boolean, loading: Boolean, downloadError: Boolean)


    /**
     * A valid ticket has started and not yet ended. Results show the newest purchases first, with
     * at most limit rows.
     */
    @Query("SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > :currentTime AND validity_begin <= :currentTime ORDER BY purchase_timestamp DESC LIMIT :limit")
    fun getValidTickets(currentTime: Long, limit: Int): Flow<List<TicketMetaEntity>>

    /**
     * The before bound lets a ticket whose start is later than currentTime count, as long as it
     * starts no later than before.
     */
    @Query("SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > :currentTime AND validity_begin <= :before")
    suspend fun getUnexpiredTickets(currentTime: Long, before: Long): List<TicketMetaEntity>

    /**
     * A future ticket has not started and has not ended. Results are ordered by ascending purchase
     * time, unlike getValidTickets.
     */
    @Query("SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > :currentTime AND validity_begin > :currentTime ORDER BY purchase_timestamp LIMIT :limit")
    fun getFutureTickets(currentTime: Long, limit: Int): Flow<List<TicketMetaEntity>>

    @Query("SELECT * FROM ticket_meta WHERE purchase_id = :id LIMIT 1")
    suspend fun getTicketByPurchaseId(id: String): TicketMetaEntity?

    @Query("UPDATE ticket_meta SET has_template = :template, loading = :loading, download_error = :downloadError, next_actions = :nextActions WHERE purchase_id = :purchaseId")
    suspend fun update(purchaseId: String, template: Boolean, loading: Boolean, downloadError: Boolean, nextActions: String?)

}
