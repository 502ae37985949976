package app.core

import androidx.lifecycle.LifecycleOwner
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.ui.notification.viewmodel.PushUpdateListener

/**
 * Background work of the push lifecycle observers, by [kind]. 1 ([PushUpdateListener]): the app
 * came to the front, so a device registered for push loads its subscriptions and messages again.
 */
class PushUpdateTask(private val kind: Int, private val listener: PushUpdateListener, private val owner: LifecycleOwner) : Runnable {
    override fun run() {
        if (kind == 1 && PushRegistrationHandler.getInstance().isRegisteredOnServer(listener.mContext)) {
            PushSyncTask(listener.mContext, owner).execute(PushSyncCallback(), false)
        }
    }
}
