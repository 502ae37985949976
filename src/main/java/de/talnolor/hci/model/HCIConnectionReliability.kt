/*
 * Mutable serializable pair of alternative and original reliability levels, each defaulting to
 * UNDEF, so either may be omitted.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIConnectionReliability @JvmOverloads constructor(
    var alternative: HCIConnectionReliabilityType = HCIConnectionReliabilityType.UNDEF,
    var original: HCIConnectionReliabilityType = HCIConnectionReliabilityType.UNDEF,
)
