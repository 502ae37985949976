/*
 * Background activity task that, with tracking on, reads the permissions the app requests and
 * sends one on/off event each for camera, fine location and contacts. Permissions outside these
 * three are ignored, and a missing package info sends nothing.
 */
package app.core

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.app.AppPrefs
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils

class PermissionUsageTracker : ActivityTask(TaskPriority.NORMAL) {
    override suspend fun executeInBackground(activity: AppCompatActivity) {
        if (AppPrefs.getInstance().isTrackingEnabled) {
            try {
                val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
                var locationTracked = false
                // Each permission is checked in the order the package manager lists it.
                packageInfo.requestedPermissions!!.forEach { s ->
                    when(s) {
                        // The state is "on" when AppUtils.hasPermission grants it, otherwise
                        // "off".
                        Manifest.permission.CAMERA -> Webbug.trackEvent("permission-camera", Webbug.TrackingParam2("state", if (AppUtils.hasPermission(activity, s)) "on" else "off"))
                        // The flag keeps the location event to one, even if the permission is
                        // listed twice.
                        Manifest.permission.ACCESS_FINE_LOCATION -> if (!locationTracked) { Webbug.trackEvent("permission-location", Webbug.TrackingParam2("state", if (AppUtils.hasPermission(activity, s)) "on" else "off")); locationTracked = true }
                        Manifest.permission.READ_CONTACTS -> Webbug.trackEvent("permission-contacts", Webbug.TrackingParam2("state", if (AppUtils.hasPermission(activity, s)) "on" else "off"))
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) { /* Ignored */ }
        }
    }
}
