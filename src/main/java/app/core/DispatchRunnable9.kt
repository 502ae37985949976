/*
 * Defers one of three UI actions behind a single Runnable. The integer kind chooses the action,
 * and the target is cast to the type that action expects. A target of the wrong type for its kind
 * fails with a ClassCastException when the Runnable runs.
 */
package app.core

import de.talnolor.positioning.LocationDialogs
import de.talnolor.tracking.Webbug
import de.talnolor.utils.CurrentPositionResolver

// Runs one of three deferred UI actions, selected by kind
class DispatchRunnable9(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as DropdownMenuHelper
                // The holder is notified before popupShowing is stored, so the flag changes only
                // after the callback.
                val popupVisible = holder.dropdownView.isPopupShowing()
                holder.onPopupStateChanged(popupVisible)
                holder.popupShowing = popupVisible
            }

            1 -> {
                val fragment = target as EventOverviewFragment
                fragment.viewModel.refreshing.setValue(false)
                fragment.updateMenuItems()
                Webbug.trackScreen(fragment.requireActivity(), "events-main-list")
            }

            else -> {
                // Any kind other than 0 and 1 ends up here.
                val resolver = target as CurrentPositionResolver
                if (!resolver.started && (resolver.locationRequested || resolver.updatesRequested)) {
                    LocationDialogs.showGpsOffDialog(resolver.activity)
                }
            }
        }
    }
}
