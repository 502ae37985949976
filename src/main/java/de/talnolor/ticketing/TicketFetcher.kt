/*
 * canFetch is a synchronous check that can gate the suspending fetch, which turns an
 * EntitlementMeta into an Entitlement that showTicket displays.
 */
package de.talnolor.ticketing

import android.app.Activity
import android.content.Context
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta

interface TicketFetcher {
    fun canFetch(entitlement: EntitlementMeta): Boolean
    suspend fun fetch(context: Context, entitlement: EntitlementMeta): Entitlement
    fun showTicket(activity: Activity, ticket: Entitlement)
}
