package app.core

import kotlinx.coroutines.flow.Flow

/**
 * Gives the ticket screens their ticket, by the key of the source that holds it and its id; the
 * flows emit again when the ticket changes.
 */
interface GetTicketUseCase {
    suspend fun asFlow(sourceKey: String?, ticketId: String): Flow<Ticket?>

    fun webViewTicketAsFlow(sourceKey: String, ticketId: String): Flow<TicketConfig?>
}
