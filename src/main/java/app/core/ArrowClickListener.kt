package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** A click on the direction arrow moves the map back to the current position. */
class ArrowClickListener(private val viewModel: MapViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.zoomToCurrentPosition()
    }
}
