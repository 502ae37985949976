package app.core

import androidx.activity.result.ActivityResultCallback
import com.canhub.cropper.CropImageActivity

/**
 * Passes the captured image to the [CropImageActivity] when capturing succeeded, otherwise null.
 */
class CropImageResultCallback(private val activity: CropImageActivity) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Throws if result is not a Boolean; true passes the stored e to o, false passes null.
        if (result as Boolean) activity.o(activity.e)
        else activity.o(null)
    }
}
