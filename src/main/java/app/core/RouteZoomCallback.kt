package app.core

import de.talnolor.maps.MapAnimationCallback

/** Once the map shows the whole walk, no point of it stays picked. */
class RouteZoomCallback(private val flyout: WalkDirectionsFlyout) : MapAnimationCallback {
    override fun onFinish() {
        flyout.mapViewModel.setCrosshairPoint(null)
    }

    override fun onCancel() {}
}
