package de.rendavia.mticket.peer.ticket

/** The stored ticket metas for callers outside coroutines: results arrive on the main thread. */
interface TicketMetaRepositoryWrapper {
    fun getAll(callback: TicketMetaGetAllCallback)

    fun getAllSortedByPurchaseTime(callback: TicketMetaGetAllCallback)

    fun getTicketByPurchaseId(purchaseId: String, callback: TicketMetaGetCallback)
}
