package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** Switches to the next map mode of the configuration. */
class ModeButtonClickListener(private val viewModel: MapViewModel, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.nextMapMode()
    }
}
