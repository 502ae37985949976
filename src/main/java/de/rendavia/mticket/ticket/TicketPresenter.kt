package de.rendavia.mticket.ticket

import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.BaseTicketTemplate
import de.rendavia.mticket.model.ticket.action.TicketAction

/**
 * What the ticket screen (TickeosTicketActivity, a TicketView) asks of the presenter that loads
 * and shows one ticket (TickeosTicketPresenter, or the XiXo feature's).
 */
interface TicketPresenter {
    fun loadTicket()

    fun onResume()

    fun getTicketMeta(): BaseTicketMeta?

    fun getTicketTemplate(): BaseTicketTemplate?

    fun getPurchaseIdForReceipt(): String?

    fun isBuyAgainPossible(): Boolean

    fun isRequestReceiptPossible(): Boolean

    fun getRebuyNextAction(): TicketAction?

    fun activateReturnTrip()

    fun tryUpdateTicketTemplate()
}
