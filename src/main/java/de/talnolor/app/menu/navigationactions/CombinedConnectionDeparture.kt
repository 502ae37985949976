/*
 * Menu entry tagged "combined_conn_dep" that gives a new CombinedConnectionDepartureScreen each
 * time one is requested.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import haf.CombinedConnectionDepartureScreen
import haf.Screen

object CombinedConnectionDeparture : DefaultStackNavigationAction(
    "combined_conn_dep",
    R.string.haf_nav_title_combined_con_dep,
    R.drawable.haf_menu_planner
) {
    override fun createScreen(activity: FragmentActivity): Screen {
        return CombinedConnectionDepartureScreen()
    }
}
