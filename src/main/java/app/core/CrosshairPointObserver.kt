package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.GeoPoint

/** Fades the walk flyout's recenter button in while a point of the walk is picked on the map, and out when none is. */
class CrosshairPointObserver(private val flyout: WalkDirectionsFlyout) : Observer<GeoPoint?> {
    override fun onChanged(value: GeoPoint?) {
        val button = flyout.recenterButton ?: return
        val showing = value != null
        button.animate().alpha(if (showing) 1f else 0f).setListener(VisibilityListener(showing, flyout)).start()
    }
}
