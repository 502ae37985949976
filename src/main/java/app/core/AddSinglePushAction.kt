package app.core

/** Adds a trip alarm in [fragment]: what its section's add entry does. */
class AddSinglePushAction(val fragment: SubscriptionsFragment) : Runnable {
    override fun run() {
        fragment.singlePushSection.callbacks.onAddClicked()
    }
}
