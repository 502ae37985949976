package app.core

import android.widget.Toast
import de.talnolor.common.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.UiUtils

/**
 * The connection details' push button once the connection's subscription is known (on the main
 * thread): without one, a push alert for the connection is set up on the server; with one, the
 * user is told it is set already. The first argument is the case number the callers pass (1).
 */
class PushClickAction(
    @Suppress("UNUSED_PARAMETER") case: Int,
    private val listener: ConnectionDetailsScreen.PushClickListener,
    private val abo: ConnectionPushAbo?
) : Runnable {
    override fun run() {
        val screen = listener.screen
        val context = screen.context ?: return
        val connection = screen.getCurrentConnection() ?: return
        if (abo != null) {
            UiUtils.showToast(context, R.string.haf_push_alert_exists, Toast.LENGTH_LONG)
            return
        }
        val newAbo = PushAboFactory.createConnectionAbo(context, connection, screen.viewModel.requestParams.value)
        if (newAbo == null) {
            UiUtils.showToast(context, R.string.haf_error_push_unknown, Toast.LENGTH_LONG)
            return
        }
        PushSubscriptionManager(context, screen).subscribeAbo(newAbo, object : TextLoadListener {
            override fun onStart() {}
            override fun onText(add: CharSequence?) = UiUtils.showToast(context, add, Toast.LENGTH_LONG)
            override fun onComplete() = UiUtils.showToast(context, R.string.haf_push_alert_set, Toast.LENGTH_SHORT)
        })
    }
}
