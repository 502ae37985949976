package de.talnolor.utils

import android.content.Context
import android.content.pm.PackageManager

class PermissionUtils {
    companion object {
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
    }
}
