/*
 * Hands a finished crop load result to the crop view if the coroutine is still active and the view
 * is still reachable. Otherwise it recycles the result's bitmap so its memory is released.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class CropResultApplier(
    private val loader: ImageCropper,
    private val loadResult: CropResult,
) {

    fun apply(scope: CoroutineScope) {
        // Stays false unless the view took the result; the check at the end uses it to decide who
        // cleans up the bitmap.
        var applied = false

        if (scope.isActive) {
            // A null here means the view is gone, and the result is then treated as not applied.
            val cropImageView = loader.cropImageViewRef.get()

            if (cropImageView != null) {
                applied = true

                cropImageView.H = null
                cropImageView.k()

                // The image fields are set only for a successful load; on error the listener below
                // is still told, with the error.
                if (loadResult.error == null) {
                    val rotation = loadResult.degreesRotated
                    cropImageView.j = loadResult.degreesRotated
                    cropImageView.l = loadResult.flipHorizontally
                    cropImageView.m = loadResult.flipVertically
                    cropImageView.i(loadResult.bitmap, 0, loadResult.uri, loadResult.loadSampleSize, rotation)
                }

                val listener = cropImageView.x
                if (listener != null) {
                    val error = loadResult.error
                    listener.e(cropImageView, loadResult.uri, error)
                }
            }
        }

        // Reached when the scope was cancelled or the view was gone, so nothing else will use this
        // bitmap.
        if (!applied) {
            // cleanup loadResult
            val bitmap = loadResult.bitmap
            bitmap?.recycle()
        }
    }
}
