package app.core

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope

import de.talnolor.utils.PermissionUtils

import kotlinx.coroutines.launch

/**
 * Shared callback: [params] is a [KeySource] when used as [KeyProvider]
 * and a [PushChannelsFragment] when used as permission result callback.
 */
class NotificationPermissionCallback(val params: Any) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>>, KeyProvider {
    /**
     * Throws ClassCastException unless params is a KeySource; only the first key is used.
     */
    override fun getKey(): String = (params as KeySource).keyAt(0)

    override fun onActivityResult(result: Map<String, Boolean>) {
        with(params as PushChannelsFragment) {
            if (PermissionUtils.hasNotificationPermission(result)) {
                // The name is read now, so the coroutine saves the channel named when the result
                // arrived.
                val channelName = channelName
                lifecycleScope.launch {
                    channelName.saveChannel()
                }
            } else {
                AboDescriptionFormatter.showPermissionHint(view)
            }
        }
    }
}
