package app.core

/**
 * The style sheets (CSS) of a ticket's pages: the global one and one for each state.
 */
data class TicketStyles(
    val global: String,
    val valid: String?,
    val warn: String?,
    val future: String?,
    val invalid: String?,
)
