/*
 * Runs the bottomNavigation definitions on a new NavigationMenuBuilder and turns each action item
 * into a DefaultEntry. mapNotNull drops items of any other builder kind.
 */
package de.talnolor.app.menu

import android.content.Context
import de.talnolor.app.menu.entries.DefaultEntry
import de.talnolor.app.menu.entries.NavigationMenuEntry

/** Builds the bottom bar's entries from [bottomNavigation] in MenuConfig. */
object BottomNavigationBuilder {

    @JvmStatic
    fun getEntries(context: Context): List<NavigationMenuEntry> = NavigationMenuBuilder().apply { bottomNavigation() }.items.mapNotNull { item ->
        when (item) {
            is NavigationMenuBuilder.ActionBuilder ->
                DefaultEntry(item.tag, item.priority, item.background, item.requireTitle(), item.textColor, item.icon, null, item.clickable)
            else -> null
        }
    }
}
