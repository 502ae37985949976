/*
 * Pairs a required type with two optional locations, both defaulting to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIGisPreferredLocation @JvmOverloads constructor(
    var type: HCIGisType,
    var dLoc: HCILocation? = null,
    var sLoc: HCILocation? = null
)
