/*
 * Either field stays null when it is absent from serialized input, since both default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_HimSearch @JvmOverloads constructor(
    var req: HCIServiceRequest_HimSearch? = null,
    var res: HCIServiceResult_HimSearch? = null
)
