package app.core

import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.history.listener.ConnectionTakeMeThereItemListener

/**
 * A take-me-there entry opened from outside the app (shortcut, widget) that has no location yet: the
 * location search asks for it, and the entry keeps the location picked.
 */
object LiveDataObserverHolder {
    @JvmStatic
    fun observe(candidate: SmartLocationCandidate, activity: BaseNavigationActivity) {
        ConnectionTakeMeThereItemListener(activity, activity.viewNavigation!!, activity, 1).onItemClick(null, candidate)
    }
}
