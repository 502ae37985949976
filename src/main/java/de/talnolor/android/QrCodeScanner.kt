/*
 * Holds the intent action, extra keys and scanner modes used to open a QR code scanner and read
 * back its result or error.
 */
package de.talnolor.android

object QrCodeScanner {
    const val ACTION_OPEN_SCANNER = "de.talnolor.actions.QRCODE"
    const val EXTRA_MODE = "de.talnolor.extras.QR_SCANNER_MODE"
    const val EXTRA_RESULT = "de.talnolor.extras.QR_CODE"
    const val EXTRA_ERROR_MESSAGE = "de.talnolor.extras.ERROR_MESSAGE"
    const val EXTRA_HINT_TEXT = "de.talnolor.extras.HINT_TEXT"
    const val EXTRA_PATTERN = "de.talnolor.extras.PATTERN"

    enum class Mode {
        SIMPLE, X_MODE
    }
}
