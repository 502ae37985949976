package app.core

import android.net.Uri

/**
 * Pairs the image to crop, which may be null, with the options for cropping it.
 */
data class CropImageContractOptions(val uri: Uri?, val cropImageOptions: CropImageOptions)
