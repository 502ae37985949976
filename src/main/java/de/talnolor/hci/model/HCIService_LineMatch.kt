/*
 * Serializable pair of line-match request and result; either may stay null, e.g. before a reply
 * arrives.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_LineMatch @JvmOverloads constructor(
    public var req: HCIServiceRequest_LineMatch? = null,
    public var res: HCIServiceResult_LineMatch? = null
)
