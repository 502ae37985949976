package app.core

import android.content.Context

/**
 * Runs a ticket's toolbar action (ToolbarAction.id) for the ticket shown.
 */
interface TicketActionUseCase {
    suspend fun onTicketAction(context: Context, sourceKey: String?, ticketId: String, actionId: String)
}
