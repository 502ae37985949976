package app.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * A permission request bound to a screen's lifetime: [launcher] asks for the permissions
 * [checker] manages that are not granted yet, after the explanation of the [rationale]
 * (a [RationaleProvider]) if it wants one; once attached, the launcher is unregistered when the
 * screen is destroyed. The answer reaches whoever registered the launcher.
 *
 * @param callback handed in by the callers with their own state; it is not called here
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

    /**
     * Returns false when every permission is granted already (nothing was asked), true when the
     * system was asked or the user declined the explanation.
     */
    suspend fun request(): Boolean {
        val result = checker.checkManagedPermissions()
        if (result.allGranted()) {
            return false
        }
        val provider = rationale as? RationaleProvider
        if (provider != null && provider.shouldShowRationale(result)) {
            val channel = Channel<Boolean>(1)
            provider.showRationale(result, RationaleCallback(channel))
            if (!channel.receive()) {
                return true
            }
        }
        launcher.launch(checker.getManagedPermissions().filter { !result.isGranted(it) }.toTypedArray())
        return true
    }

    /** Runs [request] in the scope of [owner]'s lifecycle. */
    fun collectIn(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { request() }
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
