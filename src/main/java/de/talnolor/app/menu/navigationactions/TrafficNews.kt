/*
 * Declares the traffic news menu entry as a singleton map navigation action.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

object TrafficNews : MapNavigationAction(
    "trafficnews", R.string.haf_nav_title_map, 0, null, "trafficnews"
)
