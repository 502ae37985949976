package app.core

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen
import de.talnolor.utils.InterappUtils

/** Opens the trip planner from (first true) or to a location of the map, through the app's own planner link. */
class ConnectionRequestHandler(private val screen: MapScreen, private val mode: Int) : Observer<Pair<Location, Boolean>> {
    override fun onChanged(value: Pair<Location, Boolean>) {
        val (location, asStart) = value
        val params = if (asStart) RequestParams3(location, null, null) else RequestParams3(null, location, null)
        openPlannerLink(screen, InterappUtils.createInterAppUrlFromRequestParams(screen.requireContext(), params, false))
    }

    companion object {
        fun openPlannerLink(screen: MapScreen, url: String?) {
            url ?: return
            val context = screen.requireContext()
            screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName))
        }
    }
}
