package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** Switches the live map on or off. */
class LiveMapClickListener(private val viewModel: MapViewModel, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.toggleLiveMap()
    }
}
