package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Geodata with its type and optional zoom limits
 */
@Serializable
class HCIGeoData @JvmOverloads constructor(
    /** geodata */
    var `data`: String,
    /** kind of geodata */
    var type: HCIGeoDataType,
    /** ID */
    var id: String? = null,
    /** maximum zoom */
    var maxZoom: Int? = null,
    /** minimum zoom */
    var minZoom: Int? = null
)
