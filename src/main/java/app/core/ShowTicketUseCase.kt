package app.core

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorInt
import de.rendavia.mobility.ticket.ui.webticket.WebTicketActivityCompose

/** Builds the intent that opens one ticket in the ticket screen, in the caller's colours. */
interface ShowTicketUseCase {
    fun createIntent(ticketId: String, @ColorInt primaryColor: Int, @ColorInt onPrimaryColor: Int): Intent
}

/**
 * Opens the ticket screen of the ticket module for a shop ticket: the web ticket screen, the one
 * the shop's ticket source ("ticket", MobileShopTicketUseCases) gives content for.
 */
class ShowTicketUseCaseImpl(private val context: Context) : ShowTicketUseCase {
    override fun createIntent(ticketId: String, primaryColor: Int, onPrimaryColor: Int): Intent =
        Intent(context, WebTicketActivityCompose::class.java)
            .putExtra("sourceKey", "ticket")
            .putExtra("ticketId", ticketId)
            .putExtra("primaryColor", primaryColor)
            .putExtra("onPrimaryColor", onPrimaryColor)
}
