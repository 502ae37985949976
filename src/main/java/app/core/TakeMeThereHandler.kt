package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen
import de.talnolor.utils.InterappUtils

/** "Take me there": a trip from the current position to the location, searched at once. */
class TakeMeThereHandler(private val screen: MapScreen, private val mode: Int) : Observer<Location> {
    override fun onChanged(value: Location) {
        val params = RequestParams3(null, value, null)
        ConnectionRequestHandler.openPlannerLink(screen, InterappUtils.createInterAppUrlFromRequestParams(screen.requireContext(), params, true))
    }
}
