/*
 * A kotlinx.serialization model that nests a list of HCITrainCompositionA with optional strings,
 * an Int and a flag, all mapped to single-letter JSON keys.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCITrainCompositionC @JvmOverloads constructor(
    @SerialName("A")
    var A: List<HCITrainCompositionA> = emptyList(),
    @SerialName("i")
    var i: String? = null,
    @SerialName("l")
    var l: Int = 0,
    @SerialName("n")
    var n: String? = null,
    @SerialName("r")
    var r: Boolean = false,
    @SerialName("s")
    var s: String? = null,
    @SerialName("t")
    var t: String? = null,
    var tcctX: Int? = null
)
