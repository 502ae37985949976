/*
 * Builds a tag-to-action map once, on first access, by replaying the side drawer and bottom
 * navigation menus that MainConfig enables. Tag lookups read the map directly, while key lookups
 * scan its values. The test helpers change this same shared map, so resetActions rebuilds it from
 * configuration.
 */
package de.talnolor.app.menu

import androidx.annotation.VisibleForTesting
import de.talnolor.app.MainConfig

object NavigationActionProvider {
    private val actionsByTag = buildActionMap()

    private fun buildActionMap(): HashMap<String, NavigationAction> {
        val map = HashMap<String, NavigationAction>()

        val menu = NavigationMenuBuilder()
        if (MainConfig.instance.getBoolean("USE_NAVIGATION_DRAWER", true)) {
            menu.sideDrawer()
        }
        if (MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
            menu.bottomNavigation()
        }
        // Items that are not ActionBuilder are skipped. An action listed in both menus, such as
        // ConnectionSearch, ends up with one map entry, and the bottom navigation builder wins
        // because it is written last.
        menu.items.forEach {
            if (it is NavigationMenuBuilder.ActionBuilder) {
                map[it.tag] = it.action
            }
        }

        return map
    }

    @JvmStatic
    fun getActionByKey(key: String?): NavigationAction? {
        // Returns the first match in HashMap order. A null key matches any action whose key is
        // null.
        return actionsByTag.values.firstOrNull { it.key == key }
    }

    @JvmStatic
    fun getActionByTag(tag: String?): NavigationAction? {
        return actionsByTag[tag]
    }

    @VisibleForTesting
    @Suppress("unused")
    fun addAvailableAction(action: NavigationAction) {
        actionsByTag[action.tag] = action
    }

    @VisibleForTesting
    @Suppress("unused")
    fun resetActions() {
        actionsByTag.clear()
        actionsByTag.putAll(buildActionMap())
    }
}
