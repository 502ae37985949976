package app.core

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * Missing class, written from its caller: hands the file chosen by [FileChooserContract] (or none)
 * to the web view's pending file callback.
 */
class FileResultCallback(private val helper: FileChooserHelper) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        helper.filePathCallback?.onReceiveValue(result?.let { arrayOf(it) })
        helper.filePathCallback = null
    }
}
