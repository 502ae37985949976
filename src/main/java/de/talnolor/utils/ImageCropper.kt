/*
 * Runs an oval crop with a fixed 1:1 ratio on a camera or gallery image and reports the bitmap or
 * a permission error to a PhotoCallback. Both activity-result launchers are registered in the
 * constructor, which AndroidX allows only before the caller reaches STARTED, so the object must be
 * built early. The camera path checks the CAMERA permission first and asks for it when it is
 * missing. The permission result then either starts the camera crop or reports MISSING_PERMISSION.
 */
package de.talnolor.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.canhub.cropper.CropImageView
import de.talnolor.common.R
import de.talnolor.ui.TalnolorImageCropperActivity
import app.core.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions

class ImageCropper(
        private val context: Context,
        activityResultCaller: ActivityResultCaller,
        callback: PhotoCallback
) {
    private val cropLauncher: ActivityResultLauncher<CropImageContractOptions>
    private val permissionLauncher: ActivityResultLauncher<Array<String>>

    init {
        // The bitmap read from the crop result may be null and is passed on unchanged.
        cropLauncher = activityResultCaller.registerForActivityResult(
            TalnolorImageCropperActivity.ImageCropperContract()
        ) { result ->
            // handle the returned uri of cropped image
            callback.onPhotoTaken(result.getBitmap(context))
        }

        // checkNotNull throws IllegalStateException if the result map has no CAMERA entry.
        permissionLauncher =
            activityResultCaller.registerForActivityResult(RequestMultiplePermissions()) { result ->
                val cameraGranted = checkNotNull(result[Manifest.permission.CAMERA])
                if (cameraGranted) {
                    startCrop(camera = true, false)
                } else {
                    callback.onPhotoError(PhotoCallback.ErrorCode.MISSING_PERMISSION)
                }
            }
    }

    /**
     * The flags choose which image sources the cropper offers. The output is resized to fit inside
     * a square whose sides both come from the same dimension resource.
     */
    private fun startCrop(camera: Boolean, gallery: Boolean) {
        val cropOptions = CropImageOptions(
            cropShape = CropImageView.CropShape.OVAL,
            cornerShape = CropImageView.CropCornerShape.OVAL,
            aspectRatioX = 1,
            aspectRatioY = 1,
            imageSourceIncludeCamera = camera,
            imageSourceIncludeGallery = gallery,
            activityMenuIconColor = context.getColor(R.color.haf_actionbar_text),
            activityMenuTextColor = context.getColor(R.color.haf_actionbar_text),
            backgroundColor = context.getColor(R.color.haf_background),
            toolbarColor = context.getColor(R.color.haf_actionbar_background),
            fixAspectRatio = true,
            outputRequestWidth = context.resources.getDimensionPixelSize(R.dimen.haf_imagecropper_icon_size),
            outputRequestHeight = context.resources.getDimensionPixelSize(R.dimen.haf_imagecropper_icon_size),
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
        )

        cropLauncher.launch(CropImageContractOptions(cropOptions = cropOptions))
    }

    /**
     * Skips the permission dialog when CAMERA is already granted.
     */
    fun checkCameraPermissionTakePhotoAndCrop() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCrop(true, false)
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    fun chooseGalleryPhotoAndCrop() {
        startCrop(camera = false, true)
    }
}
