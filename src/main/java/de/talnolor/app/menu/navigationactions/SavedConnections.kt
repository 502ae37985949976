/*
 * Stack menu entry with tag saved_connections and key mytrips. Its screen is a new
 * SavedConnectionsFragment.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.SavedConnectionsFragment

object SavedConnections : StackNavigationAction("saved_connections", R.string.haf_nav_title_saved_connections, R.drawable.haf_menu_tripmap, "mytrips"), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): SavedConnectionsFragment {
        return SavedConnectionsFragment()
    }
}
