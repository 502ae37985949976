/*
 * Routes a click by kind: one path rebuilds the trip request and runs the search again, and the
 * other passes the stepper and the clicked view on.
 */
package app.core

import android.view.View

import de.talnolor.tracking.Webbug
import de.talnolor.utils.AccessibilityUtils
import de.talnolor.utils.ResetTimeUtils

import eos.uptrade.ui_components.EosUiNumberStepper

// kind 0 swaps start and destination of the request, any other kind is forwarded to the number stepper
class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val actions = target as RequestActions
                Webbug.trackEvent("tripplanner-switchdirections-pressed")
                val viewModel = actions.viewModel
                // The switch event is sent first, then the from, to and options updates run in
                // this order.
                viewModel.requestHolder.send(SwitchDirectionsEvent)
                viewModel.updateFromLocation()
                viewModel.updateToLocation()
                viewModel.updateOptions()
                val resetTime = actions.resetTime
                // The reset time is replaced by a new one built from the date of its current
                // value.
                resetTime.update(ResetTimeUtils.newResetTime(resetTime.current.date))
                if (AccessibilityUtils.isScreenReaderEnabled(actions.context)) {
                    // Only when a screen reader is on are the list state and the accessibility
                    // focus updated, and both happen before the search.
                    actions.listState.value = 100
                    actions.updateAccessibilityFocus()
                }
                // The search runs last, after every state change above.
                actions.getSearchAction().execute()
            }
            else -> EosUiNumberStepper.b(target as EosUiNumberStepper, view)
        }
    }
}
