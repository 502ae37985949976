/*
 * Wraps a LocWalkDetails request and its result in one open, serializable class whose properties
 * stay mutable and nullable.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_LocWalkDetails @JvmOverloads constructor(
    public var req: HCIServiceRequest_LocWalkDetails? = null,
    public var res: HCIServiceResult_LocWalkDetails? = null
)
