package app.core

import androidx.lifecycle.LifecycleOwner
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.utils.getLocation

/**
 * Receives the location the location search sends back under [requestKey] (its result bundle),
 * while [owner] lives, and hands it to the listener with the request code the search was opened
 * with; a cancelled search hands on nothing.
 */
class ResultRequestReceiver(private val navigation: FragmentNavigation, private val owner: LifecycleOwner, val requestKey: String) {
    private var listener: LocationSelectionProvider.OnSelectionListener? = null

    fun setListener(listener: LocationSelectionProvider.OnSelectionListener) {
        this.listener = listener
        FragmentResultManager.registerListener(requestKey, owner) { _, result ->
            if (!result.getBoolean("LocationSearch.Canceled", false)) {
                result.getLocation("LocationSearch.ResultLocation")?.let { location ->
                    this.listener?.onLocationSelected(location, result.getSerializable("LocationSearch.ResultId") as? Int ?: 0)
                }
            }
        }
    }

    /** Opens the location search, whose result comes back here. */
    fun requestLocation(title: String?, requestCode: Int) {
        val search = LocationSearchFragment()
        search.putLocationSearchArguments(LocationSelectionArgs().apply { this.title = title }, requestKey, requestCode)
        title?.let { search.setTitle(it) }
        navigation.navigateTo(search, 7)
    }
}
