/*
 * Serializable pair of an HCIServiceRequest_LocDetails and its HCIServiceResult_LocDetails, each
 * nullable and null by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_LocDetails @JvmOverloads constructor (

    public var req: HCIServiceRequest_LocDetails? = null,
    public var res: HCIServiceResult_LocDetails? = null
)
