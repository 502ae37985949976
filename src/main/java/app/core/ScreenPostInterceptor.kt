package app.core

import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/**
 * The back key of a request screen; [kind] tells which screen [target] is (4: the connection request screen).
 * An expanded map of the screen collapses first; else the screen is left.
 */
class ScreenPostInterceptor(private val target: ScreenFragment, private val kind: Int) : ScreenFragment.BackInterceptor {
    override fun run(): Boolean {
        val map = (target as ConnectionRequestScreen).tripPlannerState?.viewModel ?: return false
        if (map.mapExpanded.value != true) return false
        map.setMapExpanded(false)
        return true
    }
}
