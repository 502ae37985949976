/*
 * Network map entry built on BaseNetworkMapAction with the NET group filter key and showGroupKey
 * on.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.MenuActionFragment

object NetworkMaps :
    BaseNetworkMapAction(
        "networkmaps",
        R.string.haf_nav_title_network_map,
        R.drawable.haf_menu_netzplan,
        key = "networkmaps",
        groupFilterKey = "NETWORKMAP_GROUP_FILTER_NET",
        showGroupKey = true
    ), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): MenuActionFragment {
        // MoreScreenAction also has a createScreen body, so this override picks the base class
        // version.
        return super<BaseNetworkMapAction>.createScreen(activity)
    }
}
