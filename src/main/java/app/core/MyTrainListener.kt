package app.core

import de.talnolor.app.menu.navigationactions.MyTrain
import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/**
 * The "my train" menu actions: on the trip planner ([ConnectionRequestScreen]) "my train as
 * departure", the request starts on the followed journey; in the launcher's options menu the
 * my-train stack opens.
 */
class MyTrainListener(private val screen: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (screen is BaseNavigationActivity) {
            screen.navigateTo(MyTrain)
            return
        }
        val journey = MyTrainState.journey ?: return
        ConnectionRequestStore.modify {
            this.journey = journey
            startLocation = null
        }
    }
}
