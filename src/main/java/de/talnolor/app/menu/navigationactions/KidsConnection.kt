/*
 * Stack navigation entry that opens a new KidsConnectionFragment. It shares the planner title and
 * icon with ConnectionSearch but uses its own tag and no key.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.KidsConnectionFragment
import app.core.ScreenFragment

object KidsConnection : StackNavigationAction(
    "kidsapp_connection", R.string.haf_nav_title_planner, R.drawable.haf_menu_planner
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment = KidsConnectionFragment()
}
