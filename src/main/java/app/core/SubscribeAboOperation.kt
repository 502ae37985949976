package app.core

import de.talnolor.data.push.PushAboManager

/**
 * Subscribes an abo: the server takes it (and gives a new abo its id), then the device keeps it.
 * [listener] hears nothing here; the manager reports to its own callback.
 */
class SubscribeAboOperation(
    private val manager: PushSubscriptionManager,
    private val abo: PushAbo,
    private val listener: TextLoadListener?
) {
    suspend fun run() {
        haf.TalnolorSubscriptionRequest.subscribe(manager.context, abo)
        PushAboManager.instance.saveAbo(abo)
    }
}
