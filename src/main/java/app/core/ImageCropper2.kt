package app.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Holds the crop view only weakly, so this scope does not keep the view alive.
 */
internal class ImageCropper2 internal constructor(
    private val context: Context,
    cropImageView: CropImageView,
    private val uri: Uri
) : CoroutineScope {

    /** the result of the work for an image */
    data class Result(
        /** the uri of the image */
        val uri: Uri,
        /** the bitmap, can be null */
        val bitmap: Bitmap?,
        /** sample size the bitmap was loaded with */
        val loadSampleSize: Int,
        /** degrees the bitmap was rotated */
        val degreesRotated: Int,
        /** whether the bitmap is flipped horizontally */
        val flipHorizontally: Boolean,
        /** whether the bitmap is flipped vertically */
        val flipVertically: Boolean,
        /** the error exception if failed */
        val error: Exception?
    )

    /** reference to cropping cropImageView  */
    private val cropImageViewRef = WeakReference(cropImageView)

    /** the desired width of the image display */
    private val maxWidth: Int

    /** the desired height of the image display */
    private val maxHeight: Int

    /** the current coroutine work job  */
    private var job: Job = Job()

    /**
     * Coroutines launched in this scope run on the main thread under job, so cancelling job
     * cancels all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    init {
        val metrics = cropImageView.resources.displayMetrics
        // On screens with density above 1, the limits are in density-independent units. Example:
        // 1080 px at density 2.625 gives maxWidth 411.
        val densityAdj = if (metrics.density > 1) 1.0 / metrics.density else 1.0
        maxWidth = (metrics.widthPixels * densityAdj).toInt()
        maxHeight = (metrics.heightPixels * densityAdj).toInt()
    }

}
