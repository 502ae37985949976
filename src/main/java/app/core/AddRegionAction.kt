package app.core

/** Adds a region subscription in [fragment]: what its section's add entry does. */
class AddRegionAction(val fragment: SubscriptionsFragment) : Runnable {
    override fun run() {
        fragment.regionsSection.callbacks.onAddClicked()
    }
}
