package app.core

suspend fun updateSubscription(listener: TextLoadListener, repository: PushSync, id: String) {
        try {
            listener.onStart()
            repository.sendSubscriptionUpdate(id)
            listener.onComplete()
        } catch (e: Exception) {
            listener.onText(e.message)
        }
        // Runs after both success and failure. Errors are passed on as text and not rethrown.
        BookingEvents.refresh()
}
