/*
 * Stack menu entry whose screen is a MoreScreenFragment. It passes the fragment its own title
 * resource id under EXTRA_TITLE_RES_ID.
 */
package de.talnolor.app.menu.navigationactions

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.MenuActionFragment
import app.core.MoreScreenFragment

object More : StackNavigationAction("more", R.string.haf_nav_title_more, R.drawable.haf_menu_more) {
    override fun createScreen(activity: FragmentActivity): MenuActionFragment {
        return MoreScreenFragment().apply {
            arguments = bundleOf(
                "EXTRA_TITLE_RES_ID" to R.string.haf_nav_title_more
            )
        }
    }
}
