package app.core

import androidx.lifecycle.Observer

/** Shows each new list of reminders in the reminderSection of [fragment]. [kind] is the observer's slot in the screen. */
class SubscriptionListObserver(val fragment: SubscriptionsFragment, val kind: Int) : Observer<List<ReminderSettings>> {
    override fun onChanged(value: List<ReminderSettings>) {
        fragment.setSectionItems(fragment.reminderSection, value)
    }
}
