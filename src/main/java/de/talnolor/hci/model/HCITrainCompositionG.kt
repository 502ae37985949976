/*
 * Holds one serializable record keyed by the required i, with the C and T lists defaulting to
 * empty.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCITrainCompositionG @JvmOverloads constructor(

    @SerialName(value = "i")
    var i: String,

    @SerialName(value = "C")
    var C: List<HCITrainCompositionC> = emptyList(),

    @SerialName(value = "T")
    var T: List<HCITrainCompositionT> = emptyList(),

    @SerialName(value = "fc")
    var fc: Int = 0,

    @SerialName(value = "lc")
    var lc: Int = 0,

    @SerialName(value = "r")
    var r: Boolean = false
)
