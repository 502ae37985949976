/*
 * Each invocation builds a new LocationPermissionChecker from the host's context rather than
 * reusing one.
 */
package app.core

import de.talnolor.app.permission.LocationPermissionChecker

class LocationPermissionCheckerFactory(private val host: RequestActions) :
    (() -> LocationPermissionChecker) {
    override fun invoke(): LocationPermissionChecker = LocationPermissionChecker(host.context)
}
