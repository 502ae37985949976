/*
 * Holds a ring around cCrd bounded by maxDist and minDist. With the two-argument constructor,
 * minDist stays 0, and no check keeps minDist below maxDist.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIGeoRing {
    @SerialName(value = "cCrd")
    var cCrd: HCICoord

    @SerialName(value = "maxDist")
    var maxDist: Int

    @SerialName(value = "minDist")
    var minDist: Int = 0

    constructor(cCrd: HCICoord, maxDist: Int) {
        this.cCrd = cCrd
        this.maxDist = maxDist
    }

    constructor(cCrd: HCICoord, maxDist: Int, minDist: Int) {
        this.cCrd = cCrd
        this.maxDist = maxDist
        this.minDist = minDist
    }

}
