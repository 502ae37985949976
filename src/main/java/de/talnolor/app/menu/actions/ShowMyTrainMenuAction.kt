package de.talnolor.app.menu.actions

import de.talnolor.android.R
import app.core.MenuAction

/**
 * The toolbar action that switches from the trip planner to the followed journey ("my train");
 * [showMyTrain] does the switch.
 */
class ShowMyTrainMenuAction(private val showMyTrain: Runnable) : MenuAction(R.string.haf_nav_title_mytrain) {
    init {
        setIconResId(R.drawable.haf_menu_mytrain)
    }

    override fun execute() {
        showMyTrain.run()
    }
}
