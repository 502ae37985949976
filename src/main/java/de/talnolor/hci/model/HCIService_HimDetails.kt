/*
 * Pairs a HimDetails request with its result in one serializable object.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties are mutable, so the result can be set after the request.
 */
@Serializable
open class HCIService_HimDetails @JvmOverloads constructor(


    @SerialName("req")
    
    var req: HCIServiceRequest_HimDetails? =null,


    @SerialName("res")
    
    var res: HCIServiceResult_HimDetails? =null


) {
    
}
