package app.core

import de.talnolor.app.menu.navigationactions.ConnectionSearch

/** Leaves the followed journey for the trip planner's stack. */
class TripPlannerListener(private val activity: BaseNavigationActivity) : Runnable {
    override fun run() {
        activity.navigateTo(ConnectionSearch)
    }
}
