package app.core

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.MyCalendar
import de.talnolor.data.PushEvent
import de.talnolor.data.push.PushAboManager
import de.talnolor.hci.model.HCIServiceResult
import de.talnolor.hci.model.HCISubscrEventHistory
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest
import de.talnolor.hci.model.HCIServiceRequest_SubscrDetails
import de.talnolor.hci.model.HCIServiceRequest_SubscrSearch
import de.talnolor.hci.model.HCIServiceResult_SubscrDetails
import de.talnolor.hci.model.HCIServiceResult_SubscrSearch
import de.talnolor.hci.model.HCISubscrResultCode
import de.talnolor.hci.model.HCISubscrResultStatus
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Loads the push user's subscriptions and their messages from the journey-planner server
 * (SubscrSearch, SubscrDetails). [PushMessageLoader] is its name where a push message starts a reload,
 * [ProgressLoader] where the push center shows its progress (loading in the screen's [scope]).
 */
open class PushSync @JvmOverloads constructor(
    val context: Context,
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {

    /**
     * Loads the current state and messages of the one subscription [id] ("+" prefix allowed).
     */
    suspend fun sendSubscriptionUpdate(id: String): HCIServiceResult_SubscrDetails = withContext(Dispatchers.IO) {
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val result = send(HCIServiceRequest_SubscrDetails(id.removePrefix("+").toInt(), userId), HCIServiceMethod.SUBSCR_DETAILS) as HCIServiceResult_SubscrDetails
        checkStatus(result.result)
        storeHistory(id, result.details?.eventHistory)
        result
    }

    /**
     * Keeps the messages of the subscription's history (real-time and HIM events) that the device does not
     * hold yet as the abo's push events, which the push centre's messages list shows.
     */
    private fun storeHistory(id: String, history: HCISubscrEventHistory?) {
        history ?: return
        val dao = PushAboManager.instance.dao
        val aboId = listOf(id, id.removePrefix("+"), "+" + id.removePrefix("+")).firstOrNull { dao.hasAbo(it) } ?: return
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT)
        fun event(received: String?, message: String?) = if (received == null || message.isNullOrEmpty()) null
            else PushEvent(aboId, MyCalendar(format.parse(received)!!.time), message)
        val known = dao.getEventsForAbo(aboId).map { it.received.timeInMillis to it.message }
        val events = history.rtEvents.mapNotNull { event(it.received, it.msgFormatted ?: it.msg ?: it.title) } +
            history.himEvents.mapNotNull { event(it.received, it.content ?: it.title) }
        dao.insertEvents(events.filter { (it.received.timeInMillis to it.message) !in known })
    }

    /**
     * Loads every subscription of the push user with its messages; the listener hears onStart,
     * then onComplete, or onText with the error.
     */
    fun loadMessages(listener: TextLoadListener, force: Boolean) {
        scope.launch(Dispatchers.IO) {
            listener.onStart()
            try {
                val userId = PushRegistrationHandler.getInstance().getUserId(context)
                val search = send(HCIServiceRequest_SubscrSearch(userId, true), HCIServiceMethod.SUBSCR_SEARCH) as HCIServiceResult_SubscrSearch
                checkStatus(search.result)
                for (subscription in search.idSubscrL) {
                    sendSubscriptionUpdate(subscription.subscrId.toString())
                }
                listener.onComplete()
            } catch (e: Exception) {
                listener.onText(e.message ?: e.toString())
            }
        }
    }

    fun execute(listener: TextLoadListener, force: Boolean) = loadMessages(listener, force)

    private fun send(request: HCIServiceRequest, method: HCIServiceMethod): HCIServiceResult? {
        val builder = object : HciRequestBuilder2(AppUtils.getHciVersion(), context.getString(de.talnolor.common.R.string.haf_config_language_key3),
            TalnolorClientFactory.authentication(), TalnolorClientFactory.configuration(), TalnolorClientFactory.client(context)) {}
        return ConnectivityChecker(context).send(builder.buildSingleServiceRequest(request, method)).svcResL.firstOrNull()?.res
    }

    private fun checkStatus(status: HCISubscrResultStatus) {
        if (status.resultCode != HCISubscrResultCode.OK) {
            throw TalnolorException(-2, status.externalError.name)
        }
    }
}

typealias PushMessageLoader = PushSync

typealias ProgressLoader = PushSync

/** The subscriptions update at the start or on return to the app, for as long as [owner] lives. */
class PushSyncTask(context: Context, owner: LifecycleOwner) : PushSync(context, owner.lifecycleScope + Dispatchers.IO)

/** Listener of a background subscriptions update: nothing is shown, a failure is logged. */
class PushSyncCallback : TextLoadListener {
    override fun onStart() {}

    override fun onText(add: CharSequence?) {
        Log.w("PushSync", "Updating the push subscriptions failed: $add")
    }

    override fun onComplete() {}
}
