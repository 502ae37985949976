package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/** A location picked in the history as destination becomes the target. */
class DestinationCandidateObserver(private val screen: ConnectionRequestScreen, private val kind: Int) :
    Observer<SmartLocationCandidate> {
    override fun onChanged(value: SmartLocationCandidate) {
        value.location?.let { screen.presenter.setTarget(it) }
    }
}
