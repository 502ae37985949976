/*
 * Serializable holder that pairs required departure and arrival stop records with an optional last
 * stop, coordinate and event list, which defaults to empty.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCISubscrRTTrainInfo @JvmOverloads constructor(

    var arrStop: HCISubscrRTStopInfo,

    var depStop: HCISubscrRTStopInfo,

    var himEvents: List<HCISubscrEventHIM> = listOf(),

    var lastStop: HCISubscrRTStopInfo? = null,

    var pos: HCICoord? = null,

    var hasRT: Boolean = false

)
