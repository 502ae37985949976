/*
 * Serializable pair of PartialSearch request and result; @JvmOverloads lets Java omit either null
 * default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_PartialSearch @JvmOverloads constructor(
    public var req: HCIServiceRequest_PartialSearch? = null,
    public var res: HCIServiceResult_PartialSearch? = null
)
