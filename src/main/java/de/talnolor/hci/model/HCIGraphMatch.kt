/*
 * Serializable match: a coordinate, its integer distance and an optional polyline group that
 * defaults to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIGraphMatch @JvmOverloads constructor(
    var matchPt: HCICoord,

    var dist: Int,

    var affPolyGrp: HCIPolylineGroup? = null,
)
