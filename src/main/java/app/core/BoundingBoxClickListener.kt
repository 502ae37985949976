package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** Zooms the map to the configuration's area. */
class BoundingBoxClickListener(private val viewModel: MapViewModel, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.zoomToBoundingBox()
    }
}
