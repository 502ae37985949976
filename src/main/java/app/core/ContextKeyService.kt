package app.core

import android.graphics.Bitmap
import de.rendavia.mticket.barcodescanner.BarcodeGeneratorAccessor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Renders a ticket's entitlement code (its aztec bytes) as a barcode image, in [context]
 * (ProviderFactory makes one per request).
 */
class ContextKeyService(private val context: CoroutineContext) : EntitlementCodeBitmapGenerator {
    override suspend fun generate(bytes: ByteArray): Bitmap = withContext(context) {
        BarcodeGeneratorAccessor.getInstance().getAztecBarcodeBitmap(bytes)
    }
}
