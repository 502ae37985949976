/*
 * Activity result contract that opens the app's QR scanner in vehicle-code mode and turns the
 * scanned code into a Location.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import de.talnolor.android.QrCodeScanner
import de.talnolor.android.R
import de.talnolor.data.Location

class VehicleCodeScanContract : ActivityResultContract<Void?, Location?>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        // setPackage limits the implicit action to this app, so only its own scanner can answer.
        return Intent("de.talnolor.actions.QRCODE").setPackage(context.packageName)
            .putExtra("de.talnolor.extras.QR_SCANNER_MODE", QrCodeScanner.Mode.X_MODE)
            .putExtra("de.talnolor.extras.HINT_TEXT", context.getString(R.string.haf_xbook_scan_vehicle_code))
            .putExtra(
                "de.talnolor.extras.ERROR_MESSAGE",
                context.getString(R.string.haf_xbook_scan_vehicle_code_failed)
            )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Location? {
        // Any other result code gives null; on OK the scanned string goes to Location.deserialize
        // even if the extra is missing.
        if (resultCode == Activity.RESULT_OK) {
            val vehicleCode = intent?.getStringExtra("de.talnolor.extras.QR_CODE")
            return Location.deserialize(vehicleCode)
        }
        return null
    }
}
