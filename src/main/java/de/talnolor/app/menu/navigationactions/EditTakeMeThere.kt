/*
 * Stack navigation entry that opens a new MyAddressesFragment on each call, under the editTakeMe
 * tag, with the favorites icon and no key.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.MyAddressesFragment
import app.core.ScreenFragment

object EditTakeMeThere : StackNavigationAction(
    "editTakeMe", R.string.haf_nav_title_edit_take_me, R.drawable.haf_menu_favorites
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment = MyAddressesFragment()
}
