/*
 * Pairs a HimAffect request with its result in one serializable object.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are "req" and "res", and a missing key decodes to null.
 */
@Serializable
open class HCIService_HimAffect @JvmOverloads constructor(


    @SerialName("req")
    
    var req: HCIServiceRequest_HimAffect? =null,


    @SerialName("res")
    
    var res: HCIServiceResult_HimAffect? =null


) {
    
}
