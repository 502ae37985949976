package de.rendavia.mticket.model.ticketlist

import android.content.Context
import com.google.gson.annotations.SerializedName
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.model.ticket.TicketIdentifier

/**
 * The body of the ticket request (TicketRequest): the tickets to load, by purchase id or, for
 * tickets bought without an account, by purchase id and customer code; with details, the templates
 * come too, secured for this device's key where the backend secures tickets.
 */
class TicketRequestBody {
    @SerializedName("tickets")
    private val tickets: MutableList<TicketIdentifier> = mutableListOf()

    @SerializedName("details")
    private var loadDetails: Boolean = false

    @SerializedName("device_identifier")
    private var deviceIdentifier: String? = null

    fun addTicket(ticketIdentifier: TicketIdentifier) {
        tickets.add(ticketIdentifier)
    }

    fun addTicket(ticketId: String) {
        tickets.add(TicketIdentifier(ticketId, null, false))
    }

    fun addTicketIds(ticketIds: List<String>) {
        ticketIds.forEach(::addTicket)
    }

    fun setLoadDetails(context: Context, loadDetails: Boolean) {
        this.loadDetails = loadDetails
        val backend = BackendManager.getActiveBackend()
        deviceIdentifier = if (loadDetails && backend.hasTicketSecurityProvider()) {
            backend.getTicketSecurityProvider(context)?.deviceIdentifier
        } else {
            null
        }
    }

    fun hasAnonymousTickets(): Boolean = tickets.any { it.isAnonymous }
}
