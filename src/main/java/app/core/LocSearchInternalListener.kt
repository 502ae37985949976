package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/**
 * The location the verify screen (LocationVerifyFragment) refined comes back here ("locSearchInternal")
 * and is taken like a picked one; a cancelled verify leaves the search open.
 */
class LocSearchInternalListener(private val fragment: LocationSearchFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("LocationSearch.Canceled")) return
        result.getLocation("LocationSearch.ResultLocation")?.let { fragment.onLocationSelected(it) }
    }
}
