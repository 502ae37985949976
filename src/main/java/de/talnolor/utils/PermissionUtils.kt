package de.talnolor.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import de.talnolor.android.R

class PermissionUtils {

    /** Run-time permissions the user sees as one: the settings screen lists them by group. */
    class PermissionGroup(@StringRes val title: Int, val permissions: Array<String>)

    companion object {
        @JvmStatic
        fun hasPermission(context: Context, permission: String) = context.hasPermission(permission)

        /**
         * True when the app declares [permission] in its manifest, so it has to be asked for at run
         * time before the feature that needs it can work.
         */
        @JvmStatic
        fun requiresPermission(context: Context, permission: String): Boolean {
            val info = try {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
            return info.requestedPermissions?.contains(permission) == true
        }

        private val groups = listOf(
            PermissionGroup(R.string.haf_settings_permission_location, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
            PermissionGroup(R.string.haf_settings_permission_notifications, arrayOf(Manifest.permission.POST_NOTIFICATIONS)),
            PermissionGroup(R.string.haf_settings_permission_camera, arrayOf(Manifest.permission.CAMERA)),
            PermissionGroup(R.string.haf_settings_permission_contacts, arrayOf(Manifest.permission.READ_CONTACTS)),
            PermissionGroup(R.string.haf_settings_permission_calendar, arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)),
        )

        /** The groups of run-time permissions this app declares; none without a context. */
        @JvmStatic
        fun getDangerousPermissions(context: Context?): List<PermissionGroup> {
            if (context == null) return emptyList()
            return groups.filter { group -> group.permissions.any { requiresPermission(context, it) } }
        }

        /** True when every declared permission of [permissions] is granted. */
        @JvmStatic
        fun getPermissionsState(context: Context?, permissions: Array<String>): Boolean {
            if (context == null) return false
            return permissions.filter { requiresPermission(context, it) }
                .all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }

        /** Whether a permission request's [result] grants posting notifications. */
        @JvmStatic
        fun hasNotificationPermission(result: Map<String, Boolean>): Boolean =
            result[android.Manifest.permission.POST_NOTIFICATIONS] == true
    }
}
