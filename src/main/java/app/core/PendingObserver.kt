package app.core

import androidx.lifecycle.Observer

/** Shows each new list of interval abos in the intervalPushSection of [fragment]. [kind] is the observer's slot in the screen. */
class PendingObserver(val fragment: SubscriptionsFragment, val kind: Int) : Observer<List<AboWithEvents>> {
    override fun onChanged(value: List<AboWithEvents>) {
        fragment.setSectionItems(fragment.intervalPushSection, value)
    }
}
