package de.rendavia.mticket.fragment.ticketuser

import de.rendavia.mticket.model.ticketuser.TicketUser

/**
 * Told when a ticket user has been saved.
 */
interface TicketUserEditCallback {
    fun onTicketUserEdited(ticketUser: TicketUser)
}
