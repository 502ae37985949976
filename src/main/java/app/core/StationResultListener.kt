package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/** A station picked in the nearby tab of the departures request screen becomes the request's station. */
class StationResultListener(private val tabs: StationTableTabs) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("LocationSearch.Canceled")) return
        val location = result.getLocation("LocationSearch.ResultLocation") ?: return
        tabs.locationProxy?.onLocationSelected(location, 600)
    }
}
