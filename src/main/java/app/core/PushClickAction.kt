package app.core

import android.widget.Toast
import de.talnolor.common.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.UiUtils
import haf.TalnolorSubscriptionRequest

/**
 * The connection details' push button once the connection's subscription is known (on the main
 * thread): without one, the user's agreement and the notification permission are asked for, and the
 * screen's permission result sets up the push alert ([ConnectionDetailsScreen.subscribePush]); with one,
 * the user is told it is set already. The first argument is the case number the callers pass (1).
 */
class PushClickAction(
    @Suppress("UNUSED_PARAMETER") case: Int,
    private val listener: ConnectionDetailsScreen.PushClickListener,
    private val abo: ConnectionPushAbo?
) : Runnable {
    override fun run() {
        val screen = listener.screen
        val context = screen.context ?: return
        if (abo != null) {
            UiUtils.showToast(context, R.string.haf_push_alert_exists, Toast.LENGTH_LONG)
            return
        }
        TalnolorSubscriptionRequest.runIfUserHasAgreed(context, screen, screen.permissionsRequest)
    }
}
