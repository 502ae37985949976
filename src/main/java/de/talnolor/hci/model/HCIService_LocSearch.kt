/*
 * Carries a LocSearch request and its result together, and @JvmOverloads gives Java callers
 * no-argument and one-argument constructors.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_LocSearch @JvmOverloads constructor(
    public var req: HCIServiceRequest_LocSearch? = null,
    public var res: HCIServiceResult_LocSearch? = null
)
