package de.rendavia.mticket.fragment.ticketuser

import de.rendavia.mticket.model.ticketuser.TicketUser

/** What a row of the ticket user list reports: a tap, and its menu's edit and delete entries. */
interface TicketUserListItemClickCallback {
    fun onClick(ticketUser: TicketUser)

    fun onPopupEntryEdit(ticketUser: TicketUser)

    fun onPopupEntryDelete(ticketUser: TicketUser)
}
