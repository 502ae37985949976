package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Property names are the short keys used by the HCI JSON format.
@Serializable
open class HCITrainCompositionPD @JvmOverloads constructor(
    var PS: List<HCITrainCompositionPS> = emptyList(),

    @SerialName("b")
    var b: Boolean = false,

    @SerialName("d")
    var d: HCITrainCompositionDirection = HCITrainCompositionDirection.A,

    @SerialName("i")
    var i: String? = null,

    @SerialName("s")
    var s: Int = 0,

    @SerialName("x")
    var x: Int? = null
)
