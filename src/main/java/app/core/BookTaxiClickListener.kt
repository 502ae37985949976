package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** Asks for a taxi to the selected location (or the map's center). */
class BookTaxiClickListener(private val viewModel: MapViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.bookTaxi()
    }
}
