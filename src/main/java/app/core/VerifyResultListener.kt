package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/**
 * The location the user picked on the verify list for a location that several matched: the resolve flow goes on (as
 * with a single match); leaving the list cancels the flow.
 */
class VerifyResultListener(private val listener: LocationResolveFlow.ResolveListener) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val location = result.getLocation("LocationSearch.ResultLocation")
        if (result.getBoolean("LocationSearch.Canceled") || location == null) {
            listener.onCancel()
        } else {
            listener.onLocationsFound(listOf(location))
        }
    }
}
