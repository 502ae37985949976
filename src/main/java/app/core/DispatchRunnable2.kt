/*
 * Runs one of four deferred actions on an untyped target, picked by the type given at
 * construction: redraw a ticket clock, reload a tariff list, finish a connection request, or load
 * journey stops. The target is cast to the class for that type, so a mismatched pair throws
 * ClassCastException when run.
 */
package app.core

import de.rendavia.mticket.view.clock.TickeosTicketClock as BaseClock
import de.talnolor.tariff.TariffListFragment
import de.talnolor.utils.AppUtils

class DispatchRunnable2(private val target: Any, private val type: Int) : Runnable {

    override fun run() {
        when(type) {
            0 -> (target as BaseClock).invalidate()
            1 -> {
                val b = target as TariffListFragment
                b.setLoading(true)
                TariffRefreshListener(b).onRefresh()
            }
            2 -> {
                val state = target as ConnectionRequestState
                state.connection?.let {
                    // The save runs before the state lock is taken.
                    CoroutineLauncher.runBlocking(SaveConnectionBlock(state.requestParams, it))
                }
                // Clearing the request and setting both flags under one lock means code that also
                // locks the state sees them change together.
                synchronized(state) {
                    state.clearRequest()
                    state.completed = true
                    state.loading = false
                    AppUtils.runOnUiThread(ConnectionStateUpdate(state))
                }
            }
            else -> {
                // Every type other than 0, 1 and 2 lands here; stops load only while the map is
                // hidden.
                val b = target as JourneyDetailsScreen
                if (!b.showingMap) {
                    b.journeyViewModel.loadStops()
                }
            }
        }
    }
}
