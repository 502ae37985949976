/*
 * Push center entry whose screen is a PushCenterMainFragment. It is the only entry here that sets
 * hasBadge to true.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.PushCenterMainFragment

object Push : StackNavigationAction("push", R.string.haf_nav_title_alerts, R.drawable.haf_menu_push, "pushcenter"), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity) = PushCenterMainFragment()

    override val hasBadge = true
}
