/*
 * Runs one of three deferred actions chosen by kind, casting target to the type that kind expects.
 * Kind 1 reports the matching journey to a listener, then either requests route details once or
 * updates the map. Any kind other than 0 or 1 makes a CurrentPositionResolver report a null
 * position, unless the resolver has finished.
 */
package app.core

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import de.talnolor.utils.CurrentPositionResolver

class ServiceTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> AndroidComposeViewAccessibilityDelegateCompat.b(target as AndroidComposeViewAccessibilityDelegateCompat)
            1 -> {
                val vm = target as LiveJourneyController
                val startJourney = vm.flag
                val fragListener = vm.listener
                val j = vm.matchingJourney
                // flag chooses between starting the journey and only selecting it with vm.arg.
                when (startJourney) {
                    true -> fragListener.startJourney(j)
                    else -> fragListener.selectJourney(j, vm.arg)
                }
                val CurrentLiveMap = vm.currentJourney
                val AutoShowRoute = vm.liveMap
                when {
                    // Route details are requested at most once, because routeRequested is set
                    // afterwards. A later run with no current journey and auto-show on falls to
                    // the else branch, which does nothing while currentJourney is null.
                    CurrentLiveMap == null && !vm.routeRequested && AutoShowRoute?.autoShowRoute == true -> {
                        val pv = vm
                        JourneyDetailsProvider(pv.activity).also { pv.detailsProvider = it }
                            .requestDetails(vm, j.journey, vm.RouteCallback())
                        pv.routeRequested = true
                    }
                    // Without auto-show the map focuses the current journey, which may be null
                    // here.
                    AutoShowRoute?.autoShowRoute != true -> vm.mapViewModel.focusJourney(vm.currentJourney, MapTransition(true))
                    else -> {
                        if (vm.currentJourney != null) vm.mapViewModel.updateMap(vm.currentJourney!!, vm.currentJourney!!, MapTransition(true))
                    }
                }
            }
            else -> {
                val pd = target as CurrentPositionResolver
                // A finished resolver gets no callback; otherwise the callback receives a null
                // position together with its tag.
                if (!pd.isFinished) {
                    val listViewModel = pd.callback
                    listViewModel.onPositionResolved(null, pd.callbackTag)
                }
            }
        }
    }
}
