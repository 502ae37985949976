/*
 * Reports the state of the fine and coarse location permissions by asking AppUtils.hasPermission
 * for each one. Nothing is cached, so every property read queries both permissions again.
 */
package de.talnolor.app.permission

import android.Manifest
import android.content.Context

import de.talnolor.utils.AppUtils

import app.core.PermissionChecker
import app.core.PermissionResultMap

class LocationPermissionChecker(private val context: Context) : PermissionChecker {
    override fun getManagedPermissions(): Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Sizes the map to the permission count and stores one entry per permission, keyed by its
     * manifest string.
     */
    override fun checkManagedPermissions(): PermissionResultMap = PermissionResultMap(getManagedPermissions().size).apply {
        getManagedPermissions().forEach { permission ->
            this.put(permission, AppUtils.hasPermission(context, permission))
        }
    }

    /**
     * Only fine location decides this result, so coarse access alone yields false.
     */
    override fun areAllPermissionsGranted(): Boolean = isFineLocationGranted

    val isCoarseLocationGranted: Boolean
        get() {
            return checkManagedPermissions().isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        }

    val isFineLocationGranted: Boolean
        get() {
            return checkManagedPermissions().isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        }
}
