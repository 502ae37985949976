/*
 * Serializable holder pairing one request with its result, both nullable and defaulting to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_HimGeoPos @JvmOverloads constructor(
    var req: HCIServiceRequest_HimGeoPos? = null,
    var res: HCIServiceResult_HimGeoPos? = null
)
