package app.core

import de.talnolor.data.history.SmartLocationCandidate

/** A "take me there" entry of the history flyout: its location becomes the planner's target. */
class HistoryItemActionCallback(private val screen: MapPlannerFragment) : (SmartLocationCandidate) -> Unit {
    override fun invoke(candidate: SmartLocationCandidate) {
        screen.takeMeThere(candidate)
    }
}
