/*
 * Serializable subscription result that adds journey filters, station pairs, a baim flag and a
 * regExtId to the status fields.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers leave out defaulted arguments from the end backwards; status and
 * subscrId have no default.
 */
@Serializable
open class HCISubscrResultStatistics @JvmOverloads constructor(
    var status: HCISubscrStatus,
    var subscrId: Int,
    var channels: List<HCISubscrChannel> = listOf(),
    var jnyFltrL: List<HCIJourneyFilter> = listOf(),
    var stPairL: List<HCISubscrStationPair> = listOf(),
    var baim: Boolean = false,
    var externalId: String? = null,
    var language: String? = null,
    var regExtId: Int = 0
)
