package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import de.talnolor.android.QrCodeScanner

class QrCodeScannerContract : ActivityResultContract<Void?, String?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        // Pinning the intent to the app's own package means only this app's scanner handles the
        // action, opened in simple mode.
        return Intent("de.talnolor.actions.QRCODE")
            .setPackage(context.packageName)
            .putExtra("de.talnolor.extras.QR_SCANNER_MODE", QrCodeScanner.Mode.SIMPLE)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A non-OK result or a missing intent yields null; otherwise the scanned code extra, which
        // may itself be null.
        return if (resultCode != Activity.RESULT_OK || intent == null) {
            null
        } else intent.getStringExtra("de.talnolor.extras.QR_CODE")
    }
}
