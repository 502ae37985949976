package app.core

import androidx.lifecycle.Observer

/** Whether tickets are at hand decides the "current tickets" action in the options menu. */
class TicketsObserver(private val activity: BaseNavigationActivity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.ticketsAvailable = value
        activity.invalidateOptionsMenu()
    }
}
