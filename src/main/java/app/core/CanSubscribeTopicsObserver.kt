package app.core

import androidx.lifecycle.Observer

/** Shows the singlePushSection of [fragment] while trip alarms may be subscribed, else takes it out; [kind] is the observer's slot in the screen. */
class CanSubscribeTopicsObserver(val fragment: SubscriptionsFragment, val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.setSectionExpanded(value, fragment.singlePushSection)
    }
}
