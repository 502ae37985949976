/*
 * Serializable statistics holder; if fields are absent, himEvents decodes as an empty list and
 * serviceDensity as null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCISubscrRTStatisticsInfo (
    var himEvents: List<HCISubscrEventHIM> = emptyList(),
    var serviceDensity: HCIJourneyFreq? = null
)
