package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** Opens the app's side drawer from a map without an app bar. */
class SideDrawerClickListener(private val viewModel: MapViewModel, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.openSideDrawer()
    }
}
