/*
 * Serializable holder pairing a nullable JourneyDetails request and result; either can be omitted
 * on construction.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_JourneyDetails @JvmOverloads constructor(
    public var req: HCIServiceRequest_JourneyDetails? = null,
    public var res: HCIServiceResult_JourneyDetails? = null,
)
