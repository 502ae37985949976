package de.rendavia.mticket.peer.ticket

import de.rendavia.mticket.model.ticket.BaseTicketMeta

/** All stored ticket metas (TicketMetaRepositoryWrapper.getAll, getAllSortedByPurchaseTime). */
fun interface TicketMetaGetAllCallback {
    fun onTicketMetasLoaded(list: List<BaseTicketMeta>)
}
