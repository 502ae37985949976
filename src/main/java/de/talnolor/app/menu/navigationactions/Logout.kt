/*
 * Menu entry that opens no screen; execute shows a LogoutDialog over the calling activity.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import app.core.LogoutDialog

object Logout : DefaultNavigationAction("logout", R.string.haf_nav_title_logout) {

    override fun execute(activity: Activity) {
        LogoutDialog(activity).show()
    }
}
