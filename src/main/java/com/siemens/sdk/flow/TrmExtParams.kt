package com.siemens.sdk.flow

import com.google.android.gms.maps.model.LatLng

/**
 * Context of a banner request: the places the user is at or heading to, and extra parameters.
 */
class TrmExtParams {
    var homeLocation: LatLng? = null
    var boardLocation: LatLng? = null
    var destination: LatLng? = null
    var routes: List<List<LatLng>> = emptyList()
    var externalTemporaryParameters: Map<String, String?> = emptyMap()

    /**
     * The place a banner is chosen for: boarding point, destination, home, then a route's start.
     */
    fun location(): LatLng? = boardLocation ?: destination ?: homeLocation ?: routes.firstOrNull()?.firstOrNull()
}
