package de.talnolor.ticketing

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import app.core.BaseNavigationActivity
import app.core.BookingDetailsFragment2
import app.core.LoadingState
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta

/**
 * Missing class, written from its callers (TicketFetcherFactory, the web shop's showEntitlement,
 * the ticket list): the sales platform's bookings (shared mobility). A synced booking has nothing
 * to load; it is shown as its booking screen, which reads the order and usage from the platform.
 */
object BookingTicketFetcher : TicketFetcher {
    override fun canFetch(entitlement: EntitlementMeta): Boolean = entitlement.bookingId != null

    override suspend fun fetch(context: Context, entitlement: EntitlementMeta): Entitlement =
        Entitlement(entitlement.copy(loadingState = LoadingState.LOADED))

    override fun showTicket(activity: Activity, ticket: Entitlement) {
        val screen = BookingDetailsFragment2().apply { arguments = bundleOf("BookingNavigationViewModel.entitlementId" to ticket.meta.id) }
        (activity as? BaseNavigationActivity)?.viewNavigation?.showScreen(screen, 7)
    }
}
