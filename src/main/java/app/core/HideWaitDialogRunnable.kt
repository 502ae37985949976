package app.core

import de.talnolor.utils.CurrentPositionResolver

/** Kind 2: closes the wait dialog of a [CurrentPositionResolver], if one is shown. */
class HideWaitDialogRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val resolver = target as CurrentPositionResolver
                resolver.lastLocation?.dismiss()
                resolver.lastLocation = null
            }
        }
    }
}
