/*
 * Menu entry that opens the map screen with the livemap configuration.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

object LiveMap : MapNavigationAction(
    "livemap",
    R.string.haf_nav_title_live_map,
    R.drawable.haf_menu_livemap,
    "livemap",
    "livemap"
)
