/*
 * Turns the parameters of a WebView file input into a system chooser intent, and maps the activity
 * result back to a single Uri. createIntent builds a GET_CONTENT picker filtered by the accepted
 * type. When capture is enabled, it also adds a camera intent that writes into a new cache file
 * and remembers that file in pendingCameraFile. parseResult returns that file when the result
 * intent carries no data. The contract instance therefore holds state between createIntent and
 * parseResult, and each new createIntent replaces it.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.WebChromeClient.FileChooserParams
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import java.io.File

/**
 * Builds a chooser for a WebView file input, optionally offering a camera capture into a cache file.
 */
class FileChooserContract : ActivityResultContract<FileChooserParams, Uri?>() {
    /**
     * Cleared at the start of every createIntent and set only when capture is enabled, so it
     * always refers to the most recent launch.
     */
    var pendingCameraFile: File? = null

    override fun createIntent(context: Context, input: FileChooserParams): Intent {
        return Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_TITLE, input.title ?: context.getString(R.string.haf_choose_file))

            pendingCameraFile = null
            if (input.isCaptureEnabled) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val imageFile = AppUtils.createImageFile(context, "wvCache")
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        context,
                        AppUtils.getFileProviderAuthority(context),
                        imageFile
                    )
                )
                pendingCameraFile = imageFile
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(takePictureIntent))
            }

            val type = when {
                input.acceptTypes.size != 1 -> "*/*"
                input.acceptTypes.first().isNotEmpty() -> input.acceptTypes.first()
                else -> "*/*"
            }
            putExtra(
                Intent.EXTRA_INTENT,
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    setType(Intent.normalizeMimeType(type))
                }
            )
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return when (resultCode) {
            // When the returned intent has no data, the file the camera intent was told to write
            // to is returned as a file Uri. Any non-OK result gives null, even if a camera file
            // was created.
            Activity.RESULT_OK -> intent?.data ?: pendingCameraFile?.let { Uri.fromFile(it) }
            else -> null
        }
    }
}
