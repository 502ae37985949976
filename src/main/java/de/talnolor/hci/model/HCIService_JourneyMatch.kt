/*
 * Serializable pairing of a JourneyMatch request and result, each nullable and defaulting to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_JourneyMatch @JvmOverloads constructor(
    public var req: HCIServiceRequest_JourneyMatch? = null,
    public var res: HCIServiceResult_JourneyMatch? = null,
)
