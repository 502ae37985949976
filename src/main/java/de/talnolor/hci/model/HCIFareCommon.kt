/*
 * Serializable mutable wrapper around the FEL list of HCIFareEntity, which is empty by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIFareCommon(
    var FEL: List<HCIFareEntity> = emptyList()
)
