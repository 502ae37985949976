package de.talnolor.ticketing

/** Told when a purchase in the ticket shop completes or is left (TicketEosConnector.addPurchaseEventListener). */
interface PurchaseEventListener {
    fun onPurchaseFlowCompleted()
    fun onPurchaseCanceledBackOnEntry()
}

/** The connector's name of [PurchaseEventListener]. */
typealias EosPurchaseEventListener = PurchaseEventListener
