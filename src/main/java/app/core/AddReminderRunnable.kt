package app.core

/** Opens the connection of [reminder] from [fragment]; [kind] is the index of the section it belongs to. */
class AddReminderRunnable(val kind: Int, val fragment: SubscriptionsFragment, val reminder: ReminderSettings) : Runnable {
    override fun run() {
        fragment.reminderSection.callbacks.onItemDetails(reminder)
    }
}
