package app.core

import de.talnolor.data.Location

/**
 * The current position, once found, is taken like a picked location; no position leaves the
 * search open (the resolver has shown its error).
 */
class CurrentPositionResultAction(
    private val listener: LocationSearchFragment.CurrentPositionActionListener,
    @Suppress("UNUSED_PARAMETER") type: Int
) : LocationListener {
    override fun onLocationReceived(location: Location?, requestId: Int) {
        if (location != null) {
            listener.fragment.onLocationSelected(location)
        }
    }
}
