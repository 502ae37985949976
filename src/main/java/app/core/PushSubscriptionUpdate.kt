/*
 * Sends a subscription update for an id through PushSync and reports start, completion or the
 * error text to the listener, then refreshes BookingEvents. PushSubscriptionUpdate exposes that
 * call as a suspend block that takes a CoroutineScope.
 */
package app.core

suspend fun updateSubscription(listener: TextLoadListener, repository: PushSync, id: String) {
        try {
            listener.onStart()
            repository.sendSubscriptionUpdate(id)
            listener.onComplete()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            listener.onText(e.message)
        }
        // Runs after success and after a reported failure, but not after cancellation.
        BookingEvents.refresh()
}

/**
 * [updateSubscription] as the block a push message launches (the continuation argument is unused).
 */
class PushSubscriptionUpdate(
    private val listener: TextLoadListener,
    private val repository: PushSync,
    private val id: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = updateSubscription(listener, repository, id)
}
