package de.talnolor.utils

import android.graphics.Bitmap

/**
 * Receives the outcome of [ImageCropper]: the cropped photo (null when the crop was cancelled or
 * failed) or an error.
 */
interface PhotoCallback {
    fun onPhotoTaken(bitmap: Bitmap?)

    fun onPhotoError(errorCode: ErrorCode)

    enum class ErrorCode {
        MISSING_PERMISSION
    }
}
