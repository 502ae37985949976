/*
 * Base for menu actions whose populate step builds one screen through the subclass's createScreen.
 * It wraps that screen in a ScreenWrapper and adds it to the given ScreenNavigation under
 * "bottom".
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import haf.Screen
import haf.ScreenNavigation
import haf.ScreenWrapper

abstract class DefaultStackNavigationAction(
    tag: String,
    title: Int,
    iconId: Int
) : StackNavigationAction(tag, title, iconId) {

    override fun populate(
        activity: FragmentActivity,
        screenNavigation: ScreenNavigation
    ) {
        val screen = createScreen(activity)
        screenNavigation.add("bottom", ScreenWrapper(screen))
    }

    abstract override fun createScreen(activity: FragmentActivity): Screen
}
