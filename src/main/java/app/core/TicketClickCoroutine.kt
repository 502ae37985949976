/*
 * Suspending click action that calls show on the shared fetcher from TicketFetcherFactory with the
 * adapter's activity and the entitlement id.
 */
package app.core

import android.app.Activity
import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.CoroutineScope

class TicketClickCoroutine(private val adapter: TicketOverviewAdapter, private val meta: EntitlementMeta) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val fetcher = TicketFetcherFactory.instance
        val activity: Activity = adapter.activity
        val entitlementMeta = meta
        fetcher.show(activity, entitlementMeta.id)
    }
}
