/*
 * Listens for compass accuracy changes and warns the user once with an OK dialog when accuracy is
 * lost, unreliable or low. The owner's showAccuracyWarning flag gates the dialog.
 */
package app.core

import android.hardware.SensorManager
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.positioning.BearingProvider

class CompassAccuracyHandler(val owner: CompassController) : BearingProvider.CompassAccuracyListener {
    override fun onCompassAccuracyChanged(accuracy: Int) {
        if (owner.showAccuracyWarning && (
            accuracy == SensorManager.SENSOR_STATUS_NO_CONTACT ||
                accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE ||
                accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW
            )
        ) {
            AlertDialog.Builder(owner.context)
                .setMessage(R.string.haf_low_compass_accuracy)
                .setPositiveButton(R.string.haf_ok, NoOpClickListener())
                .show()
            // Cleared after showing, so later low-accuracy reports raise no more dialogs until the
            // owner sets the flag again.
            owner.showAccuracyWarning = false
        }
    }
}
