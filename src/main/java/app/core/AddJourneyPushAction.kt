package app.core

/** Adds a journey alarm in [fragment]: what its section's add entry does. */
class AddJourneyPushAction(val fragment: SubscriptionsFragment) : Runnable {
    override fun run() {
        fragment.journeyPushSection.callbacks.onAddClicked()
    }
}
