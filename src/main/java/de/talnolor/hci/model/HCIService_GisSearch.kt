/*
 * Pairs a GisSearch request with its result in one serializable object.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be absent when decoding.
 */
@Serializable
open class HCIService_GisSearch @JvmOverloads constructor(


    @SerialName("req")
    
    var req: HCIServiceRequest_GisSearch? =null,


    @SerialName("res")
    
    var res: HCIServiceResult_GisSearch? =null


) {
    
}
