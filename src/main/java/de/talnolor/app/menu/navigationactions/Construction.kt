/*
 * Network map entry for construction, filtered by the NETWORKMAP_GROUP_FILTER_CONSTR setting, with
 * group keys hidden.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

object Construction : BaseNetworkMapAction(
    "construction", R.string.haf_nav_title_network_map, R.drawable.haf_menu_netzplan, "construction",
    "NETWORKMAP_GROUP_FILTER_CONSTR", false
)
