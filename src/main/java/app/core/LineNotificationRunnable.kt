package app.core

import android.os.Bundle
import de.talnolor.app.menu.navigationactions.Push

/**
 * A line notification was tapped (SHOW_LINE_NOTIFICATION): the push center opens on the push
 * stack with the notified subscription [sid]. [kind] is the launcher's switch value (0).
 */
class LineNotificationRunnable(
    private val kind: Int,
    private val activity: BaseNavigationActivity,
    private val sid: String?
) : Runnable {
    override fun run() {
        val screen = PushCenterMainFragment()
        val args = Bundle()
        args.putString("de.talnolor.ui.notification.screen.PushCenterMainScreen.aboId", sid)
        args.putString(
            "de.talnolor.ui.notification.screen.PushCenterMainScreen.action",
            "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION"
        )
        screen.setArguments(args)
        activity.viewNavigation!!.openStackScreen(screen, Push, 12)
    }
}
