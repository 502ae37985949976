package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Property names are the short keys used by the HCI JSON format.
@Serializable
open class HCITrainCompositionT @JvmOverloads constructor(
    @SerialName("a")
    var a: String? = null,

    @SerialName("l")
    var l: String? = null,

    @SerialName("n")
    var n: String? = null,

    @SerialName("p")
    var p: HCITrainCompositionPriority = HCITrainCompositionPriority.N,

    @SerialName("s")
    var s: String? = null
)
