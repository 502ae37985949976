package app.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A permission request bound to a screen's lifetime: [launcher] asks for the permissions
 * [checker] manages; once attached, the launcher is unregistered when the screen is destroyed.
 */
class ScopedLifecycleCollector(
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val checker: PermissionChecker,
    private val rationale: Any?,
    private val callback: Any?
) {
    /** The notification permission, for the app's context in [contextHolder]. */
    constructor(launcher: ActivityResultLauncher<Array<String>>, contextHolder: ContextHolder, rationale: Any?, callback: Any?) :
        this(launcher, NotificationPermissionChecker(contextHolder.context), rationale, callback)

    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) launcher.unregister()
        })
    }

    private class NotificationPermissionChecker(private val context: Context) : PermissionChecker {
        override fun getManagedPermissions(): Array<String> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

        override fun checkManagedPermissions(): PermissionResultMap = PermissionResultMap(getManagedPermissions().associateWith {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        })

        override fun areAllPermissionsGranted(): Boolean = getManagedPermissions().all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
