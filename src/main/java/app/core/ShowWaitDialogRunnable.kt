package app.core

import de.talnolor.common.R
import de.talnolor.utils.CurrentPositionResolver

/** Shows the resolver's wait dialog while the position is searched; cancelling it cancels the resolver. */
class ShowWaitDialogRunnable(private val resolver: CurrentPositionResolver) : Runnable {
    override fun run() {
        if (resolver.cancelled || !resolver.showWaitDialog || resolver.lastLocation != null) {
            return
        }
        resolver.lastLocation = LoadingDialog(resolver.activity).apply {
            setMessage(resolver.activity.getString(R.string.haf_locating))
            setOnCancelListener { resolver.cancel() }
            show()
        }
    }
}
