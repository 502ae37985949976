/*
 * Declares the data access contract for ticket metadata, handed out as BaseTicketMeta rather than
 * as the stored entity. Reads come either as Flows to collect or as one-shot suspend calls.
 */
package de.rendavia.mticket.peer.ticket

import de.rendavia.mticket.model.ticket.BaseTicketMeta

import kotlinx.coroutines.flow.Flow

interface TicketMetaRepository {
    fun getNewestTicketsAsFlow(limit: Int): Flow<List<BaseTicketMeta>>

    fun getExpiredTicketsAsFlow(anonymous: Boolean): Flow<List<BaseTicketMeta>>

    fun getUnexpiredTicketsAsFlow(anonymous: Boolean): Flow<List<BaseTicketMeta>>

    fun getAnonymousTicketsAsFlow(): Flow<List<BaseTicketMeta>>

    suspend fun getAnonymousTickets(): List<BaseTicketMeta>

    suspend fun getUnexpiredTickets(before: Long): List<BaseTicketMeta>

    suspend fun getUnexpiredTickets(): List<BaseTicketMeta>

    suspend fun getAllSortedByPurchaseTime(): List<BaseTicketMeta>

    suspend fun getAll(): List<BaseTicketMeta>

    suspend fun updateTicket(baseTicketMeta: BaseTicketMeta): Boolean

    suspend fun updateTickets(ticketMetaList: List<BaseTicketMeta>): Int

    suspend fun deleteAll()

    /**
     * Declared without suspend, unlike deleteAll, so it can be called outside a coroutine.
     */
    fun deleteAllLoggedIn()

    suspend fun deleteByPurchaseId(purchaseIDs: List<String>): Int

    suspend fun hasAnonymousTickets(): Boolean

    /**
     * The element type is nullable, so the flow can emit null when no ticket matches purchaseId.
     */
    fun getTicketByIdAsFlow(purchaseId: String): Flow<BaseTicketMeta?>

    suspend fun getTicketById(purchaseId: String): BaseTicketMeta?

    suspend fun getTicketsByIds(ticketIds: List<String>): List<BaseTicketMeta>

    /**
     * Takes all three download state flags together, so callers must pass every flag, not just the
     * one that changed.
     */
    suspend fun update(ticketId: String, isDownloaded: Boolean, isDownloading: Boolean, isDownloadFailed: Boolean)

    suspend fun insert(meta: BaseTicketMeta)

    suspend fun getMaximumValidityEnd(): Long
}
