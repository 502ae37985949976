package de.talnolor.app.menu.actions

import android.app.Activity
import android.content.Context
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.EmergencyContacts
import app.core.MenuAction

/**
 * The toolbar action (EMERGENCY_IN_MENU) that opens the emergency contacts ("helpers") in the
 * activity that [contextProvider] hands in.
 */
class ShowEmergencyMenuAction(private val contextProvider: ContextProvider) : MenuAction(R.string.haf_nav_title_helpers) {

    /** Hands in the activity the action runs in. */
    interface ContextProvider {
        fun getContext(): Context
    }

    override fun execute() {
        EmergencyContacts.execute(contextProvider.getContext() as Activity)
    }
}
