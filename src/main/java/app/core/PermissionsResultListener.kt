package app.core

/** Told the result of a runtime permission request its screen made (permission to granted). */
interface PermissionsResultListener {
    fun onPermissionsResult(result: Map<String, Boolean>)
}
