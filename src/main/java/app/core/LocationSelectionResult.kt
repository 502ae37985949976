package app.core

import android.os.Bundle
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
