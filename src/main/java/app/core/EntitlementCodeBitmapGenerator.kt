package app.core

import android.graphics.Bitmap

/** Renders a ticket's entitlement code (its aztec barcode bytes) as an image for the ticket screens. */
interface EntitlementCodeBitmapGenerator {
    suspend fun generate(bytes: ByteArray): Bitmap
}
