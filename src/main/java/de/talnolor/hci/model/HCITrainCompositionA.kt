/*
 * A kotlinx.serialization model whose short @SerialName keys are both its JSON keys and its
 * property names; only c is required.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing "c" key makes deserialization fail, while absent T, n or p keys fall
 * back to an empty list, false and N.
 */
@Serializable
open class HCITrainCompositionA @JvmOverloads constructor(
    @SerialName("c")
    var c: String,
    @SerialName("T")
    var T: List<HCITrainCompositionT> = emptyList(),
    @SerialName("n")
    var n: Boolean = false,
    @SerialName("p")
    var p: HCITrainCompositionPriority = HCITrainCompositionPriority.N
)
