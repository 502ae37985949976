/*
 * Holds all inputs for one image crop: the source uri or bitmap, crop points, rotation, flips,
 * aspect and size limits, output format, quality and target uri. It also acts as a coroutine scope
 * on the main dispatcher, bound to its own job. The crop view is held through a weak reference, so
 * the task does not keep it alive. executeCrop hands a task and its CropResult to deliverResult on
 * the main thread. CropResult carries the bitmap or uri, any error and the sample size.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

internal class CropImageTask(
    private val context: Context,
    private val cropImageViewReference: WeakReference<CropImageView>,
    private val uri: Uri?,
    private val bitmap: Bitmap?,
    private val cropPoints: FloatArray,
    private val width: Int,
    private val height: Int,
    private val degrees: Int,
    private val fixAspectRatio: Boolean,
    private val aspectRatioX: Int,
    private val aspectRatioY: Int,
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val flipHorizontally: Boolean,
    private val flipVertically: Boolean,
    private val options: CropImageView.j,
    private val saveCompressFormat: Bitmap.CompressFormat,
    private val quality: Int,
    private val outputUri: Uri?
) : CoroutineScope {

    /**
     * Parent job of every coroutine launched in this scope; cancelling it cancels all of them.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    companion object {
        @JvmStatic
        suspend fun executeCrop(task: CropImageTask, result: CropResult?) {
            // Makes deliverResult run on the main thread whatever dispatcher the caller is on.
            withContext(Dispatchers.Main) {
                deliverResult(task, result)
            }
        }
    }

    data class CropResult(val bitmap: Bitmap?, val uri: Uri?, val error: Exception?, val sampleSize: Int) {
        override fun toString(): String {
            return "Result(bitmap=$bitmap, uri=$uri, error=$error, sampleSize=$sampleSize)"
        }
    }
}
