/*
 * Open serializable class pairing the TariffSearch request and result, so subclasses can extend
 * it.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_TariffSearch @JvmOverloads constructor(
    var req: HCIServiceRequest_TariffSearch? = null,
    var res: HCIServiceResult_TariffSearch? = null
)
