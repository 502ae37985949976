package de.rendavia.mticket.peer.ticket

import android.content.Context
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.ticket.BaseTicket
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Writes what the ticket requests return into the shop database (ticket metas and templates), for
 * callers outside coroutines. The store and delete calls return once the rows are written.
 */
object TicketStorageHelper {

    /** Tickets of the ticket request (purchase id to ticket): each meta, and the template where it came along. */
    @JvmStatic
    fun storeTickets(context: Context, tickets: Map<String, BaseTicket>) {
        val ticketRepository = TicketRepositoryWrapperImpl(context).ticketRepository
        val metaWrapper = TicketMetaRepositoryWrapperImpl(context)
        runBlocking(metaWrapper.coDispatchers.io) {
            for (ticket in tickets.values) {
                val meta = ticket.meta?.let { GsonUtils.getGson().fromJson(it, BaseTicketMeta::class.java) }
                if (meta != null) {
                    val stored = metaWrapper.ticketMetaRepository.getTicketById(meta.purchaseId)
                    meta.setTemplate(ticket.template != null || stored?.hasTemplate() == true)
                    metaWrapper.ticketMetaRepository.insert(meta)
                }
                if (ticket.template != null) {
                    ticketRepository.insert(ticket)
                }
            }
        }
    }

    /** Ticket metas handed over whole (a claimed ticket's replacements). */
    @JvmStatic
    fun storeTickets(context: Context, ticketMetas: List<BaseTicketMeta>) {
        val metaWrapper = TicketMetaRepositoryWrapperImpl(context)
        runBlocking(metaWrapper.coDispatchers.io) {
            for (meta in ticketMetas) {
                metaWrapper.ticketMetaRepository.insert(meta)
            }
        }
    }

    /** Removes the tickets' metas and templates. */
    @JvmStatic
    fun deleteTickets(context: Context, ticketMetas: List<BaseTicketMeta>) {
        val purchaseIds = ticketMetas.map { it.purchaseId }
        val ticketRepository = TicketRepositoryWrapperImpl(context).ticketRepository
        val metaWrapper = TicketMetaRepositoryWrapperImpl(context)
        runBlocking(metaWrapper.coDispatchers.io) {
            metaWrapper.ticketMetaRepository.deleteByPurchaseId(purchaseIds)
            ticketRepository.deleteByPurchaseIds(purchaseIds)
        }
    }

    /** Drops the templates of these tickets; their metas stay and are marked as without template. */
    @JvmStatic
    fun deleteTemplates(context: Context, ticketMetas: List<BaseTicketMeta>) {
        if (ticketMetas.isEmpty()) return
        val purchaseIds = ticketMetas.map { it.purchaseId }
        val ticketRepository = TicketRepositoryWrapperImpl(context).ticketRepository
        val metaWrapper = TicketMetaRepositoryWrapperImpl(context)
        runBlocking(metaWrapper.coDispatchers.io) {
            ticketRepository.deleteTemplates(purchaseIds)
            for (purchaseId in purchaseIds) {
                metaWrapper.ticketMetaRepository.update(purchaseId, false, false, false)
            }
        }
    }

    @JvmStatic
    fun calculatePersonalTopSeller(context: Context) {
        PersonalTopSellerCalculationHelper.calculatePersonalTopSeller(context)
    }

    /**
     * Activates a pending return trip at activationDate: it stays valid until the end of the
     * ticket's display validity, the window in which it was pending. The callback hears on the
     * main thread whether the meta was written.
     */
    @JvmStatic
    fun activateReturnTrip(callback: TicketMetaUpdateCallback, context: Context, ticketMeta: BaseTicketMeta?, activationDate: Date) {
        val metaWrapper = TicketMetaRepositoryWrapperImpl(context)
        if (ticketMeta == null || !ticketMeta.isReturnTripPending(activationDate.time)) {
            callback.onTicketMetaUpdated(false)
            return
        }
        ticketMeta.returnTripValidityBegin = activationDate
        ticketMeta.returnTripValidityEnd = Date(ticketMeta.displayValidEnd)
        CoroutineScope(metaWrapper.coDispatchers.main).launch {
            val success = withContext(metaWrapper.coDispatchers.io) {
                metaWrapper.ticketMetaRepository.updateTicket(ticketMeta)
            }
            callback.onTicketMetaUpdated(success)
        }
    }
}
