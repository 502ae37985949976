package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.history.listener.ConnectionTakeMeThereItemListener
import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/**
 * A location picked in the history as origin becomes the start; a candidate without a location
 * (a template) is handed to the take-me-there listener, which lets the user choose one.
 */
class OriginCandidateObserver(
    private val screen: ConnectionRequestScreen,
    private val listener: ConnectionTakeMeThereItemListener,
) : Observer<SmartLocationCandidate> {
    override fun onChanged(value: SmartLocationCandidate) {
        val location = value.location
        if (location != null) screen.presenter.setStart(location) else listener.onItemClick(value)
    }
}
