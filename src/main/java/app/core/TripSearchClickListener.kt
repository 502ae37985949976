package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** Opens the trip planner from the map. */
class TripSearchClickListener(private val viewModel: MapViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.openTripSearch()
    }
}
