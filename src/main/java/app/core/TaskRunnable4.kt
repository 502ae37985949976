/*
 * Runs one of three actions chosen by kind on an untyped owner, so each kind expects a particular
 * owner type.
 */
package app.core

import androidx.lifecycle.lifecycleScope
import androidx.room.MultiInstanceInvalidationClient
import kotlinx.coroutines.launch

class TaskRunnable4(val owner: Any, val kind: Int) : Runnable {
    override fun run() {
        // A kind whose owner has a different type throws ClassCastException at the cast, and any
        // kind other than 0 or 1 takes the last branch.
        when (kind) {
            0 -> {
                MultiInstanceInvalidationClient.a(owner as MultiInstanceInvalidationClient)
                return
            }
            1 -> {
                val screen: StationTableResultScreen = owner as StationTableOverviewScreen
                screen.requestRefresh()
                return
            }
            else -> {
                val screen = owner as LineNetworkOverviewScreen
                // The refresh indicator is shown before the coroutine starts, and only if the
                // screen has a layout.
                val swipeRefreshLayout = screen.swipeRefreshLayout
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true)
                }
                screen.lifecycleScope.launch(block = LineNetworkRefreshCoroutine(screen, null))
                return
            }
        }
    }
}
