/*
 * Pairs a GraphGeoPos request with its result in one serializable object.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIService_GraphGeoPos @JvmOverloads constructor(


    @SerialName("req")
    
    var req: HCIServiceRequest_GraphGeoPos? =null,


    @SerialName("res")
    
    var res: HCIServiceResult_GraphGeoPos? =null


) {
    
}
