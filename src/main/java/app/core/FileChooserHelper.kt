package app.core

import android.Manifest
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultCaller

/**
 * Handler for chooser contract callbacks.
 * Stores references to the currently last open (and received) file chooser
 * call, and handles permission granting and re-calls of the contract.
 */
class FileChooserHelper(activityResultCaller: ActivityResultCaller) {

    /**
     * Holds the latest chooser call. Each call overwrites these, so the result callbacks answer
     * only the most recent request.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserParams: WebChromeClient.FileChooserParams? = null
    var webView: WebView? = null

    /**
     * Registration happens in the constructor, so this helper must be created before the caller is
     * started.
     */
    val fileLauncher = activityResultCaller.registerForActivityResult(
        FileChooserContract(), FileResultCallback(this))
    private val permissionLauncher = activityResultCaller.registerForActivityResult(
        PermissionContract(), PermissionResultCallback(this))


    fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams) {
        this.webView = webView
        this.filePathCallback = filePathCallback
        this.fileChooserParams = fileChooserParams
        // capturing images needs the camera permission first
        val requiresPermission = fileChooserParams.isCaptureEnabled && fileChooserParams.acceptTypes.all { it.startsWith("image") }
        if (requiresPermission)
            permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        else
            fileLauncher.launch(fileChooserParams)
    }
}
