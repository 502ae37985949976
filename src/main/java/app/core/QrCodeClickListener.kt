package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.sendEvent

/** Starts the scan of a stop's QR code. */
class QrCodeClickListener(private val viewModel: MapViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.scanEvent.sendEvent(Unit)
    }
}
