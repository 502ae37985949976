/*
 * Holds a rectangle as two required coordinates, llCrd and urCrd, both set by the only
 * constructor; nothing checks how the two relate.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIGeoRect {
    @SerialName(value = "llCrd")
    var llCrd: HCICoord

    @SerialName(value = "urCrd")
    var urCrd: HCICoord

    constructor(llCrd: HCICoord, urCrd: HCICoord) {
        this.llCrd = llCrd
        this.urCrd = urCrd
    }

}
