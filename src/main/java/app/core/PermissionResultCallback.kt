/*
 * Handles the result of a permission request for a FileChooserHelper: unless the camera permission
 * was explicitly denied, it launches the file chooser; otherwise it answers the file request with
 * null and shows a snackbar with an action.
 */
package app.core

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.snackbar.Snackbar
import de.talnolor.common.R
import de.talnolor.utils.material.SnackbarUtils

class PermissionResultCallback(private val host: Any?) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // host must be a FileChooserHelper and result a Map, otherwise these casts throw
        // ClassCastException.
        val helper = host as FileChooserHelper
        val permissionsMap = result as Map<*, *>

        val fileLauncher = helper.fileLauncher
        val fileChooserParams = helper.fileChooserParams
        val filePathCallback = helper.filePathCallback
        val webView = helper.webView

        // A missing CAMERA entry gives null, which is not false, so the chooser is still launched.
        if (permissionsMap.get(Manifest.permission.CAMERA) != false) { //here is ok if no permission for camera at all has been asked
            fileLauncher.launch(fileChooserParams!!)
        } else {
            // Answering null closes the pending file request with no files selected.
            filePathCallback?.onReceiveValue(null)
            webView?.let {
                val snack = SnackbarUtils.createSnackbar(it, R.string.haf_permission_external_storage_images, Snackbar.LENGTH_SHORT)
                snack?.setAction(R.string.haf_permission_external_storage_snackbar_action, PermissionSnackbarActionListener())
                snack?.show()
            }

        }
    }
}
