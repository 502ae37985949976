package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.NavigationAction
import app.core.MenuActionFragment

/**
 * Implementers that do not override createScreen yield null, so callers must handle a missing
 * screen.
 */
interface MoreScreenAction : NavigationAction {

    /**
     * Creates the screen of this action.
     *
     * @param activity Activity of the App
     * @return an implementation of a `MenuActionFragment` or `null`
     */
    fun createScreen(activity: FragmentActivity): MenuActionFragment? {
        return null
    }
}
