package app.core

import androidx.lifecycle.Observer
import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/** Offers "clear input" only while the request has a location to clear. */
class RequestObserver(private val screen: ConnectionRequestScreen) : Observer<RequestParams3> {
    override fun onChanged(value: RequestParams3) {
        screen.clearInputAction?.isEnabled = value.locations.any { it != null }
    }
}
