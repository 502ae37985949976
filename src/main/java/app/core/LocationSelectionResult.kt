package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.utils.getLocation

/** The location a location search returned (null when it was left without one). */
class LocationSelectionResult(val location: Location?) {
    companion object {
        @JvmStatic
        fun fromBundle(result: Bundle): LocationSelectionResult? =
            if (result.getBoolean("LocationSearch.Canceled")) null else LocationSelectionResult(result.getLocation("LocationSearch.ResultLocation"))
    }
}

/**
 * Hears the location search results delivered under [requestKey]: the request code the search was opened with and the
 * location chosen (null when the search was left). Callers type their lambda (Int, LocationSelectionResult?), which the
 * (String, Bundle) listener of [FragmentResultManager] does not take.
 */
fun FragmentResultManager.registerListener(requestKey: String, owner: LifecycleOwner, listener: (Int, LocationSelectionResult?) -> Unit) =
    registerListener(requestKey, owner, FragmentResultListener { _, result ->
        listener(result.getInt("LocationSearch.ResultId"), LocationSelectionResult.fromBundle(result))
    })
