package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Class for "HimMessageEdge"
 */
@Serializable
open class HCIHimMessageEdge @JvmOverloads constructor(
    var icoCrd: HCICoord? = null,
    var msgRefL: List<Int> = emptyList(),
    var polyG: HCIPolylineGroup? = null,
    var dir: Int = 0,
    var fLocX: Int? = null,
    var icoX: Int? = null,
    var tLocX: Int? = null
)
