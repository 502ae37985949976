/*
 * Holds a line-geo-position request and result; @JvmOverloads lets Java callers pass neither, the
 * request only, or both.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_LineGeoPos @JvmOverloads constructor(
    public var req: HCIServiceRequest_LineGeoPos? = null,
    public var res: HCIServiceResult_LineGeoPos? = null
)
