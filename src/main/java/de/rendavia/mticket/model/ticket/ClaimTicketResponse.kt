package de.rendavia.mticket.model.ticket

/** The server's answer to a claim: the tickets now on this device, and a message for the customer. */
class ClaimTicketResponse(
    val tickets: List<BaseTicketMeta> = emptyList(),
    val message: String? = null,
) {
    val ticketIds: List<String> get() = tickets.map { it.purchaseId }

    fun hasTickets(): Boolean = tickets.isNotEmpty()

    fun hasMessage(): Boolean = !message.isNullOrEmpty()
}
