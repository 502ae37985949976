package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Bahnsteig
 */
@Serializable
open class HCIPlatform @JvmOverloads constructor(
    /** Koordinate */
    var crd: HCICoord? = null,

    /** Globale Services ID */
    var globalIdL: List<HCIGlobalId> = emptyList(),

    /** Flag, ob der Bahnsteig versteckt ist */
    var isHidden: Boolean = false,

    /** Beschreibungstext */
    var txt: String? = null,

    /** Bahnsteig Typ */
    var type: HCIPlatformType? = null
)
