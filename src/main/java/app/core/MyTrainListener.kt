package app.core

import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/** The "my train as departure" menu action: the request starts on the followed journey. */
class MyTrainListener(private val screen: ConnectionRequestScreen, private val kind: Int) : Runnable {
    override fun run() {
        val journey = MyTrainState.journey ?: return
        ConnectionRequestStore.modify {
            this.journey = journey
            startLocation = null
        }
    }
}
