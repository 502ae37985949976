package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Helps the native ticket screen with its ticket's logo: decodes the logo image as sent (PNG/JPEG bytes). */
class TicketHelper {
    fun decodeLogo(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
