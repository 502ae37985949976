package app.core

import androidx.lifecycle.Observer

/** Shows the rssPushSection of [fragment] while news channels may be subscribed, else takes it out; [kind] is the observer's slot in the screen. */
class CanSubscribeSavedObserver(val fragment: SubscriptionsFragment, val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.setSectionExpanded(value, fragment.rssPushSection)
    }
}
