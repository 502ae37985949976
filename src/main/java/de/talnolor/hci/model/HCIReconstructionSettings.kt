/*
 * Serializable options for a reconstruction, where flags and times default to null and
 * useCombinedComparison defaults to true.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIReconstructionSettings @JvmOverloads constructor(
    var flags: HCIReconstructionFlags? = null,
    var times: HCIReconstructionTimeDeviation? = null,
    var useCombinedComparison: Boolean = true
)
