package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information about a train composition
 */
@Serializable
open class HCITrainCompositionCT @JvmOverloads constructor(

    @SerialName(value = "i")
    var i: String,

    @SerialName(value = "l")
    var l: Int,

    @SerialName(value = "A")
    var A: List<HCITrainCompositionA> = emptyList(),

    @SerialName(value = "s")
    var s: String? = null,

    @SerialName(value = "t")
    var t: String? = null
)
