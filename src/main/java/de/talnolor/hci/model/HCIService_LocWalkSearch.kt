/*
 * Serializable holder pairing an optional LocWalkSearch request with its result, both defaulting
 * to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_LocWalkSearch @JvmOverloads constructor(
    var req: HCIServiceRequest_LocWalkSearch? = null,
    var res: HCIServiceResult_LocWalkSearch? = null
)
