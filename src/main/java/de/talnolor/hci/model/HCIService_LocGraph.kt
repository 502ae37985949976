/*
 * Serializable pair of an HCIServiceRequest_LocGraph and its result; @JvmOverloads lets Java
 * callers omit either argument.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_LocGraph @JvmOverloads constructor (

    public var req: HCIServiceRequest_LocGraph? = null,
    public var res: HCIServiceResult_LocGraph? = null
)
