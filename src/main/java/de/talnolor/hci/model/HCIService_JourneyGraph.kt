/*
 * Carries a JourneyGraph request and result for serialization; @JvmOverloads lets Java callers
 * skip trailing arguments.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_JourneyGraph @JvmOverloads constructor(
    public var req: HCIServiceRequest_JourneyGraph? = null,
    public var res: HCIServiceResult_JourneyGraph? = null,
)
