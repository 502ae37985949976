/*
 * Wraps the platform's multiple-permissions contract so callers launch it with no input. Each step
 * asks a new LocationPermissionChecker for the context's managed permissions and passes them on,
 * and the result map comes back unchanged.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import de.talnolor.app.permission.LocationPermissionChecker

/**
 * Asks for the location permissions the location search uses (those of [LocationPermissionChecker])
 * and gives back each one's grant, as [ActivityResultContracts.RequestMultiplePermissions] does.
 */
class RequestPermissionsContract : ActivityResultContract<Void?, Map<String, Boolean>>() {
    private val permissions = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Void?): Intent =
        permissions.createIntent(context, LocationPermissionChecker(context).getManagedPermissions())

    /**
     * A non-null result lets the launcher skip the system dialog, as when all permissions are
     * already granted.
     */
    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Map<String, Boolean>>? =
        permissions.getSynchronousResult(context, LocationPermissionChecker(context).getManagedPermissions())

    /**
     * A cancelled request yields an empty map.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> =
        permissions.parseResult(resultCode, intent)
}
