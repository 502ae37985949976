package de.talnolor.ticketing.web

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.core.LoadingState
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementType
import de.talnolor.ticketing.TicketFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Missing class, written from its callers (TicketFetcherFactory, the web shop's JavaScript
 * interface): the web shop's HTML tickets. One the page hands over with its document is stored as
 * it is; one with an address is loaded from there. A ticket is shown as its page.
 */
object HtmlTicketFetcher : TicketFetcher {
    override fun canFetch(entitlement: EntitlementMeta): Boolean =
        entitlement.entitlementObjectType == EntitlementType.HTML || entitlement.loadURL != null

    override suspend fun fetch(context: Context, entitlement: EntitlementMeta): Entitlement = withContext(Dispatchers.IO) {
        val document = URL(entitlement.loadURL).readText()
        Entitlement(entitlement.copy(entitlementObjectType = EntitlementType.HTML, loadingState = LoadingState.LOADED), document)
    }

    override fun showTicket(activity: Activity, ticket: Entitlement) {
        val page = WebView(activity)
        page.loadDataWithBaseURL(null, ticket.content?.value.orEmpty(), "text/html", "utf-8", null)
        AlertDialog.Builder(activity).setTitle(ticket.meta.name).setView(page).setPositiveButton(android.R.string.ok, null).show()
    }
}
