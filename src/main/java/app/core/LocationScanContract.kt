package app.core

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import de.talnolor.data.Location

/** Scans a location's QR code (a stop sign's code) with the app's QR scanner; the code read is the location, null when none was read. */
class LocationScanContract : ActivityResultContract<Void?, Location?>() {
    private val scanner = QrCodeScannerContract()

    override fun createIntent(context: Context, input: Void?): Intent = scanner.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Location? =
        scanner.parseResult(resultCode, intent)?.let { code -> runCatching { Location.fromString(code) }.getOrNull() }
}
