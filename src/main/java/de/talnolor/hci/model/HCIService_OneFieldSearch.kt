/*
 * Holds a nullable OneFieldSearch request and result, serializable; either may stay null when
 * unset.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_OneFieldSearch @JvmOverloads constructor(
    public var req: HCIServiceRequest_OneFieldSearch? = null,
    public var res: HCIServiceResult_OneFieldSearch? = null
)
