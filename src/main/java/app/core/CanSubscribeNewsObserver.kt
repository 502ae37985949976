package app.core

import androidx.lifecycle.Observer

/** Shows the reminderSection of [fragment] while reminders may be subscribed, else takes it out; [kind] is the observer's slot in the screen. */
class CanSubscribeNewsObserver(val fragment: SubscriptionsFragment, val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.setSectionExpanded(value, fragment.reminderSection)
    }
}
