package app.core

/** Adds a reminder in [fragment]: what its section's add entry does. */
class AddReminderAction(val fragment: SubscriptionsFragment) : Runnable {
    override fun run() {
        fragment.reminderSection.callbacks.onAddClicked()
    }
}
