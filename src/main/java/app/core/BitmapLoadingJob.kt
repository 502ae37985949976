/*
 * Decodes the image at the worker's URI downsampled to its maximum width and height, rotates it by
 * its EXIF data, and passes the outcome as a CropResult to ImageLoadUpdate on the main dispatcher.
 * Any exception instead yields a CropResult with no bitmap, zero sample size and rotation, and the
 * error.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

public class BitmapLoadingJob(private val worker: ImageCropper2) {
  public suspend fun run(scope: CoroutineScope) {
    try {
      // Activity is checked before and after decoding, so a cancelled scope returns without
      // posting any result.
      if(!scope.isActive) return
      val decoded = BitmapUtils.decodeSampledBitmap(
        worker.context, worker.uri, worker.maxWidth, worker.maxHeight
      )
      if(!scope.isActive) return
      val cropped = BitmapUtils.rotateByExif(
        worker.context, decoded.bitmap, worker.uri
      )
      val cropResult = CropResult(
        worker.uri,
        cropped.bitmap,
        decoded.sampleSize,
        cropped.degreesRotated,
        cropped.flipHorizontally,
        cropped.flipVertically,
        null
      )
      withContext(Dispatchers.Main, ImageLoadUpdate(worker, cropResult))
    } catch(e: Exception) {
      val cropResult = CropResult(
        worker.uri,
        null,
        0,
        0,
        false,
        false,
        e
      )
      withContext(Dispatchers.Main, ImageLoadUpdate(worker, cropResult))
    }
  }
}
