package app.core

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Asks for the permissions of a [PermissionChecker] that are not granted yet: first the
 * explanation of the [RationaleProvider] if it wants one, then the system's request through the
 * launcher. The answer reaches whoever registered the launcher.
 *
 * @param callback handed in by the callers with their own state; it is not called here
 */
class ScopedLifecycleCollector(
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val checker: PermissionChecker,
    private val rationaleProvider: RationaleProvider?,
    private val callback: Any?,
) {
    private var owner: LifecycleOwner? = null

    /**
     * Returns false when every permission is granted already (nothing was asked), true when the
     * system was asked or the user declined the explanation.
     */
    suspend fun request(): Boolean {
        val result = checker.checkManagedPermissions()
        if (result.allGranted()) {
            return false
        }
        val rationale = rationaleProvider
        if (rationale != null && rationale.shouldShowRationale(result)) {
            val channel = Channel<Boolean>(1)
            rationale.showRationale(result, RationaleCallback(channel))
            if (!channel.receive()) {
                return true
            }
        }
        launcher.launch(checker.getManagedPermissions().filter { !result.isGranted(it) }.toTypedArray())
        return true
    }

    /** Remembers the lifecycle the request belongs to. */
    fun attach(owner: LifecycleOwner) {
        this.owner = owner
    }

    /** Runs [request] in the scope of [owner]'s lifecycle. */
    fun collectIn(owner: LifecycleOwner) {
        attach(owner)
        owner.lifecycleScope.launch { request() }
    }
}
