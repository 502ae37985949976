/*
 * Menu entry opening the map screen, with mobilitymap as both its key and its configuration.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

object MobilityMap : MapNavigationAction(
    "mobilitymap",
    R.string.haf_nav_title_map,
    R.drawable.haf_menu_location,
    "mobilitymap",
    "mobilitymap"
)
