package de.talnolor.app.menu.actions

import de.talnolor.android.R
import app.core.MenuAction

/**
 * The toolbar action that switches from the followed journey ("my train") back to the trip
 * planner; [showTripPlanner] does the switch.
 */
class ShowTripPlannerMenuAction(private val showTripPlanner: Runnable) : MenuAction(R.string.haf_nav_title_planner) {
    init {
        setIconResId(R.drawable.haf_menu_planner)
    }

    override fun execute() {
        showTripPlanner.run()
    }
}
