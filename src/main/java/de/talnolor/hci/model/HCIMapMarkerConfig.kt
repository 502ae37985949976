package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * The marker configuration group describes the display of map markers, like station, address, POIs etc
 */
@Serializable
open class HCIMapMarkerConfig @JvmOverloads constructor(
    var minZoom: Int,

    var cluIcoX: kotlin.Int? = null,

    var cluMode: HCIMapClusterMode = HCIMapClusterMode.OFF,

    var icoSize: HCIIconSize = HCIIconSize.N,

    var icoSizeFav: HCIIconSize? = null,

    var ovlType: HCIMapOverlayType = HCIMapOverlayType.NONE

)
