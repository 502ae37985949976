package app.core

/** Adds a news subscription in [fragment]: what its section's add entry does. */
class AddRssPushAction(val fragment: SubscriptionsFragment) : Runnable {
    override fun run() {
        fragment.rssPushSection.callbacks.onAddClicked()
    }
}
