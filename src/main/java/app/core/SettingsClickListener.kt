package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** Opens the map's settings (layers and modes). */
class SettingsClickListener(private val viewModel: MapViewModel, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.openSettings()
    }
}
