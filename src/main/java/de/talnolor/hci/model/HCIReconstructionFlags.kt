/*
 * Holds fourteen mutable boolean options with defaults, which can be changed after construction
 * and serialized through kotlinx.serialization.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIReconstructionFlags @JvmOverloads constructor(
    var acceptGaps: Boolean = true,
    var allowDummySections: Boolean = false,
    var enableLinkedFootpaths: Boolean = false,
    var enableReplacements: Boolean = false,
    var enableRtFullSearch: Boolean = false,
    var filterFootpaths: Boolean = false,
    var flagAllNonReachable: Boolean = false,
    var ignoreTimes: Boolean = false,
    var matchCatStrict: Boolean = true,
    var matchIdNonBlank: Boolean = true,
    var matchIdStrict: Boolean = false,
    var matchNumStrict: Boolean = true,
    var matchRtType: Boolean = false,
    var replaceWithDetours: Boolean = false
)
