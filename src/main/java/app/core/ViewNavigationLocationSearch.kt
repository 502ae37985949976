package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.utils.getLocation

/**
 * Opens the location search as a screen of [viewNavigation]; its result comes back under
 * [requestKey] while [lifecycleOwner] lives.
 */
class ViewNavigationLocationSearch(
    private val viewNavigation: TalnolorViewNavigation,
    private val lifecycleOwner: LifecycleOwner,
    private val requestKey: String
) : LocationSearchProvider2 {

    override fun pickLocation(args: LocationSelectionArgs, listener: LocationSearchProvider2.OnSelectionListener, id: Int) {
        FragmentResultManager.registerListener(requestKey, lifecycleOwner, FragmentResultListener { _, result: Bundle ->
            val location = if (result.getBoolean("LocationSearch.Canceled")) null else result.getLocation("LocationSearch.ResultLocation")
            listener.onLocationPicked(location, id)
        })
        val fragment = LocationSearchFragment()
        fragment.putLocationSearchArguments(args, requestKey, id)
        viewNavigation.showFragment(fragment, 7)
    }
}

/** The location search that the favorite editors (SmartLocationSearchPicker) build for their scope. */
typealias LocationSearchFactoryImplementation = ViewNavigationLocationSearch
