package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.android.StationFinder
import de.talnolor.utils.getLocation
import de.talnolor.utils.putLocation

/**
 * The stop picked in the location search goes back to the app that asked for it, and the
 * activity ends; a cancelled search ends it with the cancel result already set.
 */
class StationFinderResultListener(private val activity: StationFinder) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val location = result.getLocation("LocationSearch.ResultLocation")
        if (!result.getBoolean("LocationSearch.Canceled") && location != null) {
            val data = Intent()
            data.putExtras(Bundle().apply { putLocation("LocationSearch.ResultLocation", location) })
            data.putExtra("name", location.name)
            activity.setResult(Activity.RESULT_OK, data)
        }
        activity.finish()
    }
}
