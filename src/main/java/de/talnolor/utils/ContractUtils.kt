package de.talnolor.utils

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import android.Manifest
import androidx.activity.result.ActivityResultCallback

fun <A> wrapInCameraPermission(activity: ActivityResultCaller, contractA: ActivityResultContract<*, A>, callback: (result: A, denied: Boolean) -> Unit) : ActivityResultLauncher<Array<String>> {
    // This is registered first so the permission callback can launch it. Results that come
    // straight from the contract always report denied as false.
    val contractLauncher = activity.registerForActivityResult(contractA) {
        callback(it, false)
    };
    return activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ContractPermissionCallback(contractLauncher, callback));
}

/** The same for a caller that registers its own launchers (a screen), as an extension. */
@JvmName("wrapInCameraPermissionOf")
fun <A> ActivityResultCaller.wrapInCameraPermission(contractA: ActivityResultContract<*, A>, callback: (result: A, denied: Boolean) -> Unit): ActivityResultLauncher<Array<String>> =
    wrapInCameraPermission(this, contractA, callback)

/**
 * Launches the wrapped contract once the camera may be used (or was not asked for); a refusal
 * reaches the callback as denied, with no result.
 */
private class ContractPermissionCallback<A>(
    private val contractLauncher: ActivityResultLauncher<*>,
    private val callback: (result: A, denied: Boolean) -> Unit
) : ActivityResultCallback<Map<String, Boolean>> {
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result[Manifest.permission.CAMERA] != false) {
            (contractLauncher as ActivityResultLauncher<Any?>).launch(null)
        } else {
            callback(null as A, true)
        }
    }
}
