/*
 * Declares access to full BaseTicket records by id. Its deletions take lists of purchase ids,
 * including calls that remove only templates or Aztec content.
 */
package de.rendavia.mticket.peer.ticket

import de.rendavia.mticket.model.ticket.BaseTicket

import kotlinx.coroutines.flow.Flow

interface TicketRepository {
    suspend fun getTicketById(id: String): BaseTicket?

    fun getTicketByIdAsFlow(id: String): Flow<BaseTicket?>

    suspend fun insert(ticket: BaseTicket)

    suspend fun deleteByPurchaseIds(purchaseIds: List<String>): Int

    suspend fun deleteTemplates(purchaseIds: List<String>): Int

    suspend fun deleteAztecContent(purchaseIds: List<String>)

    suspend fun deleteAll()
}
