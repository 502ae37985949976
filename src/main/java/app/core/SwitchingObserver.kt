/*
 * Handles emitted values for one of several screens, with the scenario number fixed at
 * construction choosing the handling. Scenario 0 treats the value as a history entry: it marks the
 * entry used and pushes a screen built from its location. Any other scenario treats the value as
 * an error response and shows it as a toast when non-null. The fragment must be the subclass that
 * matches the scenario, or the cast throws ClassCastException.
 */
package app.core

import androidx.lifecycle.Observer

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils

/**
 * Observer shared by several fragments; [scenario] selects which fragment's handling is applied.
 */
class SwitchingObserver(private val fragment: ScreenFragment, private val scenario: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (scenario) {
            SCENARIO_1 -> {
                val viewModel: QuickInputFragment = this.fragment as QuickInputFragment
                // A null value fails this cast, and the entry's data must be a SmartLocation.
                val historyItem = t as HistoryItem<*>
                LocationHistory.markUsed(historyItem)
                val viewNavigation: FragmentNavigation = FragmentNavigation.provideTalnolorViewNavigation(viewModel)
                val screen = ScreenFactory.createScreen(
                    MessageInfo(null, MessagePriority.INFO),
                    (historyItem.data as SmartLocation).location,
                    null
                )
                viewNavigation.push(screen, 7)
            }
            SCENARIO_2 -> {
                val viewModel: ConnectionOptionsFragment = this.fragment as ConnectionOptionsFragment
                val errorResponse = t as EventsResponse?
                if (errorResponse != null) {
                    // requireContext throws if the fragment is detached when the value arrives.
                    UiUtils.showToast(
                        viewModel.requireContext(),
                        ErrorMessageFormatter.formatErrorForOutput(viewModel.requireContext(), errorResponse)
                    )
                    return
                }
                return
            }
            else -> {
                // Every scenario other than 0 and 1 lands here, so any unknown number is handled
                // as this profile screen.
                val viewModel: NewProfileFragment = this.fragment as NewProfileFragment
                val errorResponse = t as EventsResponse?
                if (errorResponse != null) {
                    UiUtils.showToast(
                        viewModel.requireContext(),
                        ErrorMessageFormatter.formatErrorForOutput(viewModel.requireContext(), errorResponse)
                    )
                    return
                }
                return
            }
        }
    }

    companion object {
        val SCENARIO_1 = 0
        val SCENARIO_2 = 1
    }
}
