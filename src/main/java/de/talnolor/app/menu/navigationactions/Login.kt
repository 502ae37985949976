/*
 * Stack menu entry with a 0 icon, whose screen is a new LoginFragment2 each time createScreen
 * runs.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.LoginFragment2
import app.core.MenuActionFragment

object Login : StackNavigationAction("login", R.string.haf_nav_title_login, 0) {

    override fun createScreen(activity: FragmentActivity): MenuActionFragment {
        return LoginFragment2()
    }
}
