package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** How far the reconstructed times may deviate, in minutes before and after. */
@Serializable
open class HCIReconstructionTimeDeviation @JvmOverloads constructor(
    var minusMin: Int = 0,
    var plusMin: Int = 0,
)
