package de.talnolor.android

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Stand-in for the QR code scanner activity (the camera is a device edge): the code's text is typed
 * instead of read by the camera; OK returns it under [QrCodeScanner.EXTRA_RESULT], back cancels.
 */
class QrCodeScannerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(this).apply { id = android.R.id.input; hint = intent.getStringExtra(QrCodeScanner.EXTRA_HINT_TEXT) }
        val ok = Button(this).apply {
            id = android.R.id.button1
            setText(android.R.string.ok)
            setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra(QrCodeScanner.EXTRA_RESULT, input.text.toString()))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(input); addView(ok) })
    }
}
