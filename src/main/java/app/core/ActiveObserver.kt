package app.core

import androidx.lifecycle.Observer

/** Shows each new list of region abos in the regionsSection of [fragment]. */
class ActiveObserver(val fragment: SubscriptionsFragment) : Observer<List<AboWithEvents>> {
    override fun onChanged(value: List<AboWithEvents>) {
        fragment.setSectionItems(fragment.regionsSection, value)
    }
}
