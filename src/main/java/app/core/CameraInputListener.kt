package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/** A location read by the camera input ("LocationSearchScreen.locationCameraInput") is taken like a picked one. */
class CameraInputListener(private val fragment: LocationSearchFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.getLocation("LocationSearch.ResultLocation")?.let { fragment.onLocationSelected(it) }
    }
}
