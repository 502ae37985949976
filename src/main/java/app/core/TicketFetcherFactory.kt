/*
 * Picks the first registered TicketFetcher that can handle an entitlement and uses it to fetch or
 * show the ticket. fetchers must be assigned before any call, or reading it throws
 * UninitializedPropertyAccessException.
 */
package app.core

import android.app.Activity
import android.content.Context

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.ticketing.TicketFetcher

import java.util.ArrayList

object TicketFetcherFactory {

    lateinit var fetchers: ArrayList<TicketFetcher>

    /**
     * Returns the first match in list order, so earlier fetchers take precedence, and returns null
     * when none match.
     */
    fun findFetcher(meta: EntitlementMeta): TicketFetcher? {
        fetchers.forEach {
            if (it.canFetch(meta))
                return it
        }
        return null
    }

    suspend fun fetch(context: Context, meta: EntitlementMeta): Entitlement? {
        val fetcher = findFetcher(meta)
        if (fetcher == null) {
            // No fetcher can handle this entitlement, so it is stored as failed
            EntitlementRepository.instance.saveMeta(meta.copy(loadingState = LoadingState.FAILED))
            return null
        }
        return fetcher.fetch(context, meta)
    }

    suspend fun show(
        activity: Activity,
        entitlementId: String,
    ): Boolean {
        // Returns false when the entitlement is not stored or no fetcher handles it, and returns
        // true only after showTicket has been called.
        val entitlement = EntitlementRepository.instance.getEntitlement(entitlementId) ?: return false
        val fetcher = findFetcher(entitlement.meta) ?: return false
        fetcher.showTicket(activity, entitlement)
        return true
    }

}
