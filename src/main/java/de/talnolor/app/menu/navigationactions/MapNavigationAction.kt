/*
 * Base for menu entries that show a map. Its createScreen returns MapScreen.ScreenArguments.create
 * for the stored configuration name. The name has no default, so subclasses must pass it.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.map.screen.MapScreen
import app.core.MenuActionFragment

open class MapNavigationAction(tag: String, title: Int, icon: Int, key: String? = null, private val mapConfiguration: String) :
    StackNavigationAction(tag, title, icon, key) {

    override fun createScreen(activity: FragmentActivity): MenuActionFragment {
        return MapScreen.ScreenArguments.create(mapConfiguration)
    }
}
