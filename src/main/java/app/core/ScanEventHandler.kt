package app.core

import android.Manifest
import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen

/** Starts the location code scan, asking for the camera first. */
class ScanEventHandler(private val screen: MapScreen, private val mode: Int) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        screen.locationScanRequest?.launch(arrayOf(Manifest.permission.CAMERA))
    }
}
