/*
 * Runs one deferred UI step on a screen fragment, picked by debugPrio.
 */
package app.core

import de.talnolor.map.screen.MapScreen

class DeferredActionRunnable(
    private val target: ScreenFragment,
    private val debugPrio: Int,
) : Runnable {
    override fun run() {
        // Each branch casts target to its own type, and a mismatched target throws
        // ClassCastException.
        when (debugPrio) {
            0 -> ScreenNavigation.of(target as HomeFragment).push(DefaultAction(), 7)
            1 -> {
                val screen = target as MapScreen
                screen.flyout?.registerHost(screen)
            }
            else -> {
                val owner = target as RefreshOwner
                owner.refreshLayout.setRefreshing(owner.refreshing)
            }
        }
    }
}
