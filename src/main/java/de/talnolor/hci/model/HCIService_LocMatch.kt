/*
 * Holds a LocMatch request and its result for serialization; both default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_LocMatch @JvmOverloads constructor(
    public var req: HCIServiceRequest_LocMatch? = null,
    public var res: HCIServiceResult_LocMatch? = null
)
