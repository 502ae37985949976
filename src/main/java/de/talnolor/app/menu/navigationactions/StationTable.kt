/*
 * Timetable entry with tag departure and key stationboard. Its screen is a new
 * StationTableRequestScreen.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.StationTableRequestScreen

object StationTable :
    StackNavigationAction("departure", R.string.haf_nav_title_timetable, R.drawable.haf_menu_timetable, "stationboard"), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): StationTableRequestScreen {
        return StationTableRequestScreen()
    }
}
