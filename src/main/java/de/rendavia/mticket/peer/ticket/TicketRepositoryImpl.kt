/*
 * Adapts the ticket DAO to TicketRepository, converting between the BaseTicket model and the
 * BaseTicketEntity row on every read and write. Deletions are keyed by purchase ID, and the bulk
 * delete asks TicketMetaRepository which purchases to remove. Reads are either a one-shot suspend
 * call or a Flow that maps each emitted entity.
 */
package de.rendavia.mticket.peer.ticket

import de.rendavia.mticket.model.ticket.BaseTicket
import de.rendavia.mticket.model.ticket.BaseTicketEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class TicketRepositoryImpl @Inject constructor(private val dao: TicketDao, private val ticketMetaRepository: TicketMetaRepository) : TicketRepository {

    /**
     * The model has no signature or certificate fields, so these are written as empty strings
     * rather than copied.
     */
    private fun BaseTicket.toEntity(): BaseTicketEntity {
        return BaseTicketEntity(
            ticketId = ticketId,
            purchaseId = purchaseId,
            meta = meta,
            metaSignature = "",
            template = template,
            templateSignature = "",
            certificate = "",
            aztecContent = aztecContent
        )
    }

    private fun BaseTicketEntity.toModel(): BaseTicket {
        val entity = this
        return BaseTicket().apply {
            ticketId = entity.ticketId
            purchaseId = entity.purchaseId
            meta = entity.meta
            template = entity.template
            aztecContent = entity.aztecContent
        }
    }

    /**
     * Despite the name, this removes only the tickets whose meta entry is anonymous, passing their
     * purchase IDs to the DAO in one call.
     */
    override suspend fun deleteAll() {
        dao.deleteAll(
            ticketMetaRepository.getAll().filter { it.isAnonymous }.map { it.purchaseId }
        )
    }

    override suspend fun deleteAztecContent(purchaseIds: List<String>) {
        for(id in purchaseIds) {
            dao.deleteAztecContent(id)
        }
    }

    override suspend fun deleteByPurchaseIds(purchaseIds: List<String>): Int {
        return dao.deleteByPurchaseIds(purchaseIds)
    }

    /**
     * Makes one DAO call per purchase ID and sums the returned counts, so two IDs returning 1 and
     * 0 give 1.
     */
    override suspend fun deleteTemplates(purchaseIds: List<String>): Int {
        var count = 0
        for(id in purchaseIds) {
            count += dao.deleteTemplate(id)
        }
        return count
    }

    override suspend fun getTicketById(id: String): BaseTicket? {
        return dao.getTicketById(id)?.toModel() // Convert Entity to Model
    }

    override fun getTicketByIdAsFlow(id: String): Flow<BaseTicket?> {
        return dao.getTicketByIdAsFlow(id)
            .map { entity -> entity?.toModel() } // Convert Entity to Model
    }

    override suspend fun insert(ticket: BaseTicket) {
        dao.insert(ticket.toEntity()) // Convert Model to Entity
    }

}
