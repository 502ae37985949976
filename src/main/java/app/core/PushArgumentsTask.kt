package app.core

import de.talnolor.data.push.PushAboManager
import de.talnolor.utils.AppUtils

/**
 * Handles the notification [action] a push centre [fragment] was opened with, for the abo [aboId]:
 * alternatives are searched for the abo, the other actions open it. Runs on a background thread
 * (the abo is read there); an abo that is not stored is ignored.
 */
class PushArgumentsTask(val fragment: PushCenterMainFragment, val aboId: String?, val action: String?) : Runnable {
    override fun run() {
        val abo = aboId?.let { PushAboManager.instance.getAbo(it) } ?: return
        AppUtils.runOnUiThread {
            val activity = fragment.activity ?: return@runOnUiThread
            val actions = PushAboActions(abo, null)
            when (action) {
                "de.talnolor.notification.NotificationAction.SHOW_PUSH_CENTER" -> {}
                "de.talnolor.notification.NotificationAction.SHOW_ALTERNATIVES" -> actions.loadAlternatives(activity, object : PushAboActions.AlertCallback {
                    override fun onFinished() {
                        actions.startNavigation(activity, FragmentNavigation.navigationOf(fragment))
                    }
                })
                else -> actions.openPushAbo(activity, FragmentNavigation.navigationOf(fragment))
            }
        }
    }
}
