package app.core

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.data.GeoPoint

/** Shows the walk flyout's recenter button while a point of the walk is picked on the map. */
class CrosshairPointObserver(private val flyout: WalkDirectionsFlyout) : Observer<GeoPoint?> {
    override fun onChanged(value: GeoPoint?) {
        flyout.recenterButton?.visibility = if (value != null) View.VISIBLE else View.GONE
    }
}
