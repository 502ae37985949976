/*
 * Mutable, serializable holder for subscription settings; each property defaults to null, an empty
 * list or zero, and @JvmOverloads gives Java callers shorter constructors.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCISubscrStatistics @JvmOverloads constructor(
    var hysteresis: HCISubscrHysteresisCon? = null,
    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    var monitorFlags: List<HCISubscrMonitorFlags> = emptyList(),
    var serviceDays: HCISubscrDays? = null,
    var stPairL: List<HCISubscrStationPair> = emptyList(),
    var data: String? = null,
    var regExtId: Int = 0,
)
