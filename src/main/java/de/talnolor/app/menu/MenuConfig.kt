/*
 * Declares which navigation actions each menu shows and in what order, as extension functions that
 * call action() once per entry and sometimes override the icon. NavigationActionProvider replays
 * sideDrawer and bottomNavigation to fill its tag lookup. So only entries listed in those two
 * menus, and only while the matching MainConfig flag is on, start out in that lookup. moreScreen
 * adds no groups.
 */
package de.talnolor.app.menu

import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.app.menu.navigationactions.Privacy
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.app.menu.navigationactions.SavedConnections
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.app.menu.navigationactions.TicketShop
import de.talnolor.app.menu.navigationactions.VBNTrmNews

/**
 * Every entry here sets its icon explicitly.
 */
fun NavigationMenuBuilder.bottomNavigation() {
    action(ConnectionSearch) {
        icon = R.drawable.haf_bottom_navigation_planner
    }
    action(StationTable) {
        icon = R.drawable.haf_bottom_navigation_timetable
    }
    action(Settings) {
        icon = R.drawable.haf_bottom_navigation_setting
    }
}

fun NavigationMenuBuilder.homeModuleShortcuts() {
    action(ConnectionSearch)
    action(StationTable)
    action(Settings)
}

fun NavigationMenuBuilder.sideDrawer() {
    action(Home)
    action(ConnectionSearch)
    action(StationTable)
    action(TicketShop)
    action(MobilityMap)
    action(Push)
    action(SavedConnections)
    action(VBNTrmNews)
    action(VBNFeedback)
    action(Settings)
    action(VBNInfo)
    // Privacy is the only drawer entry given an explicit icon.
    action(Privacy) {
        icon = R.drawable.haf_menu_info
    }
}

/** This flavour has no "more" screen: no entry is grouped there. */
fun MoreScreenBuilder.moreScreen() {
}
