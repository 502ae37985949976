package app.core

import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/** The "clear input" menu action of the trip request: empties start, target and vias. */
class ClearInputListener(private val screen: ConnectionRequestScreen, private val kind: Int) : Runnable {
    override fun run() {
        ConnectionRequestStore.modify { ConnectionRequestStore.reset(this) }
    }
}
