/*
 * Request and result may each be omitted; @JvmOverloads gives Java callers overloaded constructors
 * too.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_HimMatch @JvmOverloads constructor(
    var req: HCIServiceRequest_HimMatch? = null,
    var res: HCIServiceResult_HimMatch? = null
)
