package app.core

import de.talnolor.map.screen.MapScreen

/** The back key closes or collapses the map's flyout before it leaves the screen. */
class MapBackHandler(private val screen: MapScreen) : ScreenFragment.BackInterceptor {
    override fun run(): Boolean = screen.handleBackPressed()
}
