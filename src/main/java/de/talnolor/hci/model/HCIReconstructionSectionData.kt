/*
 * Mutable, serializable record of one reconstruction section, where the two locations and the type
 * are required and every other field defaults to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIReconstructionSectionData @JvmOverloads constructor(
    var arrLoc: HCILocation,
    var depLoc: HCILocation,
    var type: HCIReconstructionSectionType,
    var aTimeR: String? = null,
    var aTimeS: String? = null,
    var dTimeR: String? = null,
    var dTimeS: String? = null,
    var trainCategory: String? = null,
    var trainName: String? = null,
    var trainNumber: String? = null
)
