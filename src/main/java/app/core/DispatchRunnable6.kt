/*
 * Runs one of three actions chosen by kind, casting target to match: 0 invokes it as a no-argument
 * function, 1 posts a PushClickAction for the listener's push abo to the UI thread, and any other
 * value dismisses the resolver's lastLocation dialog.
 */
package app.core

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.AppUtils
import de.talnolor.utils.CurrentPositionResolver

public class DispatchRunnable6(
    val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when(kind) {
            0 -> {
                (target as Function0<*>).invoke()

            }

            1 -> {
                val state = target as ConnectionDetailsScreen.PushClickListener
                val cache = state.screen.getPushAbo()
                AppUtils.runOnUiThread(PushClickAction(1, state, cache))

            }

            else -> {
                val state = target as CurrentPositionResolver
                val dialog = state.lastLocation
                if(dialog != null) {
                    dialog.dismiss()
                    // Clearing the field makes a repeated run on the same resolver find null and
                    // do nothing.
                    state.lastLocation = null
                }
            }
        }
    }
}
