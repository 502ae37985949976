package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** Shows the list of the map's locations in a flyout. */
class ListFlyoutClickListener(private val viewModel: MapViewModel, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.showListFlyout()
    }
}
