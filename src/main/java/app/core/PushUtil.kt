package app.core

/** Push centre syncs that run without a screen of their own (their errors are only logged). */
object PushUtil {
    /** Asks every shown subscription list to reload. */
    @JvmStatic
    fun syncSubscriptionsSilent() {
        BookingEvents.refresh()
    }

    /** Loads the push user's subscriptions and messages from the journey-planner server. */
    @JvmStatic
    fun syncMessagesSilent() {
        PushSync(AppSettings.instance.context).loadMessages(PushSyncCallback(), true)
    }
}
