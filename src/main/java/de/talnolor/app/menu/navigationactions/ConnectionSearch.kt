/*
 * Opens the connection planner, reusing the shared request held in ConnectionRequestStore. The key
 * is chosen once, when the object is initialized: a true MAP_PLANNER setting gives mapplanner, and
 * anything else gives tripplanner.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.planner.MapPlannerConfiguration
import app.core.AboParams
import app.core.AppSettings
import app.core.ConnectionRequestStore
import app.core.ChoiceDialogs
import app.core.ScreenFragment

object ConnectionSearch : StackNavigationAction(
    "connection", R.string.haf_nav_title_planner, R.drawable.haf_menu_planner,
    if (AppSettings.instance.getBoolean("MAP_PLANNER", false)) "mapplanner" else "tripplanner"
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment {
        val requestHolder = ConnectionRequestStore.requestHolder
        // The stored or new request is cast to AboParams and its isReset flag is set to false. It
        // is then stored back before the screen is built around it.
        val request = requestHolder.getOrNew()
            .let {
                (it as AboParams).apply {
                    isReset = false
                }
            }
        requestHolder.set(request)
        val configuration = MapPlannerConfiguration(null, false, false, false, null, null, false, false)
        return ChoiceDialogs.ChoiceDialogBuilder(configuration).apply {
            screenRequest = request
        }.createView(null) as ScreenFragment
    }
}
