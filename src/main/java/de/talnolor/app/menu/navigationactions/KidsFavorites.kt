/*
 * Stack navigation entry with the kids favorites title that opens a new StationListController on
 * each call, using the favorites icon and no key.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.ScreenFragment
import app.core.StationListController

object KidsFavorites : StackNavigationAction(
    "kidsapp_favorites", R.string.haf_nav_title_kidsapp_favorites, R.drawable.haf_menu_favorites
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment = StationListController()
}
