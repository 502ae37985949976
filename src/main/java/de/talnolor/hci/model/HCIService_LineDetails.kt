/*
 * Serializable pair of line-details request and result, both mutable and null unless given to the
 * constructor.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_LineDetails @JvmOverloads constructor(
    public var req: HCIServiceRequest_LineDetails? = null,
    public var res: HCIServiceResult_LineDetails? = null
)
