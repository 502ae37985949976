package app.core

/** Checks a group of runtime permissions that belong together (e.g. location). */
interface PermissionChecker {
    fun getManagedPermissions(): Array<String>

    /** The grant state of each managed permission. */
    fun checkManagedPermissions(): PermissionResultMap

    fun areAllPermissionsGranted(): Boolean
}
