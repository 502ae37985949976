package app.core

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.utils.getLocation

/**
 * The location search the activity hands out (LocationSearchProvider): it opens the location search
 * screen on the navigation; the location picked there, or null when the search was left, goes to the
 * listener with the caller's id.
 */
class ViewNavigationLocationSearch(
    private val viewNavigation: TalnolorViewNavigation,
    private val lifecycleOwner: LifecycleOwner,
    private val requestKey: String,
) : LocationSearchProvider2 {
    override fun pickLocation(args: LocationSelectionArgs, listener: LocationSearchProvider2.OnSelectionListener, id: Int) {
        FragmentResultManager.registerListener(requestKey, lifecycleOwner) { _: String?, bundle: Bundle ->
            val location = if (bundle.getBoolean("LocationSearch.Canceled")) null else bundle.getLocation("LocationSearch.ResultLocation")
            listener.onLocationPicked(location, id)
        }
        val fragment = LocationSearchFragment()
        fragment.putLocationSearchArguments(args, requestKey, null)
        viewNavigation.show(fragment, 7)
    }
}
