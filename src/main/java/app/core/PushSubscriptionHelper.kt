package app.core

import android.content.Context
import de.talnolor.data.push.PushAboManager
import de.talnolor.notification.registration.PushRegistrationHandler
import haf.TalnolorSubscriptionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs the push centre's subscription changes of [context]'s application in [scope]; [pendingTask] is the running one. */
class PushSubscriptionHelper(val context: Context, val scope: CoroutineScope) {
    var pendingTask: Job = Job().apply { complete() }

    /**
     * Ends the region subscription [aboId] on the journey-planner server and drops it from the
     * device; [listener] hears onStart, then onComplete, or onText with the error.
     */
    fun removeRegion(aboId: String, listener: TextLoadListener) {
        pendingTask = scope.launch {
            listener.onStart()
            try {
                withContext(Dispatchers.IO) {
                    // the server's delete names the push user (SubscrDelete, as deleteAllAbos sends it)
                    val userId = PushRegistrationHandler.getInstance().getUserId(context)
                    TalnolorSubscriptionRequest.unsubscribe(context, userId, aboId)
                    PushAboManager.instance.store.delete(aboId)
                }
                listener.onComplete()
            } catch (e: Exception) {
                listener.onText(e.message ?: e.toString())
            }
        }
    }
}
