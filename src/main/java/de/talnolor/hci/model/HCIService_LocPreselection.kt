/*
 * A serializable holder that pairs a LocPreselection request with its result, either of which can
 * be left null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_LocPreselection @JvmOverloads constructor(
    public var req: HCIServiceRequest_LocPreselection? = null,
    public var res: HCIServiceResult_LocPreselection? = null
)
