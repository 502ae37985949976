/*
 * Handles a press on any dialog button the same way. It saves the user agreement and then requests
 * the notification permission through the given launcher.
 */
package app.core

import android.content.Context
import android.content.DialogInterface
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner

class NotificationPermissionClickListener(
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<Array<String>>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val contextHolder = ContextHolder(this.context)
        val scopedLifecycleCollector = ScopedLifecycleCollector(this.permissionLauncher, contextHolder, null, null)
        // The context must be a LifecycleOwner, or this cast throws ClassCastException; the
        // collector is attached before the launch below.
        scopedLifecycleCollector.attach(context as LifecycleOwner)
        UserPreferences.putBoolean(context, "user_agreement", true)
        this.permissionLauncher.launch(arrayOf("android.permission.POST_NOTIFICATIONS"))
    }
}
