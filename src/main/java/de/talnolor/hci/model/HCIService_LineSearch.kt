/*
 * Holds a line-search request and its result as nullable vars, serialized with
 * kotlinx.serialization.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_LineSearch @JvmOverloads constructor(
    public var req: HCIServiceRequest_LineSearch? = null,
    public var res: HCIServiceResult_LineSearch? = null
)
