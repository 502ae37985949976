package app.core

import androidx.lifecycle.Observer

/** Shows the journeyPushSection of [fragment] while journey alarms may be subscribed, else takes it out; [kind] is the observer's slot in the screen. */
class CanSubscribeRemindersObserver(val fragment: SubscriptionsFragment, val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.setSectionExpanded(value, fragment.journeyPushSection)
    }
}
