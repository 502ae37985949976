package app.core

/**
 * A ticket's headers: the global one and, where the ticket has them, one for each state (valid,
 * warn, future, invalid); One places content in slots, Two in rows of columns.
 */
sealed class TicketHeaders {
    data class One(
        val global: TicketHeaderOne,
        val valid: TicketHeaderOne?,
        val warn: TicketHeaderOne?,
        val future: TicketHeaderOne?,
        val invalid: TicketHeaderOne?,
    ) : TicketHeaders()

    data class Two(
        val global: TicketHeaderTwo,
        val valid: TicketHeaderTwo?,
        val warn: TicketHeaderTwo?,
        val future: TicketHeaderTwo?,
        val invalid: TicketHeaderTwo?,
    ) : TicketHeaders()
}
