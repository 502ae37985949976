/*
 * On click, records a tracking event, stops following the current position, clears the map
 * crosshair and zooms the map to the route.
 */
package app.core

import android.view.View
import de.talnolor.tracking.Webbug

class QuickWalkFullRouteClickListener(
    private val viewModel: WalkDirectionsFlyout,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        Webbug.trackEvent("map-quickwalk-fullroute-pressed")

        viewModel.followCurrentPositionHandler.stopFollowing()
        viewModel.mapViewModel.setCrosshairPoint(null)
        viewModel.zoomToRoute()
    }
}
