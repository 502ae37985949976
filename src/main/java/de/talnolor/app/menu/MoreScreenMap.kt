/*
 * Reuses MobilityMap's tag, title, icon and key through the wrapper, and supplies a map screen
 * built with fixed arguments.
 */
package de.talnolor.app.menu

import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.map.screen.MapScreen

object MoreScreenMap : NavigationActionWrapper(MobilityMap) {

    override fun createScreen(activity: FragmentActivity): MapScreen = MapScreen.create("mobilitymap", 30)
}
