/*
 * Holds crop options plus an image Uri that defaults to null.
 */
package app.core

import android.net.Uri
import com.canhub.cropper.CropImageOptions

data class CropImageContractOptions(val uri: Uri? = null, val cropOptions: CropImageOptions)
