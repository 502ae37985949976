/*
 * Pairs an optional JourneyGeoPos request with its optional result, both null unless the
 * constructor is given them.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_JourneyGeoPos @JvmOverloads constructor(
    public var req: HCIServiceRequest_JourneyGeoPos? = null,
    public var res: HCIServiceResult_JourneyGeoPos? = null,
)
