/*
 * Holds a mutable serializable record pairing departure and arrival locations with a period, time,
 * status and id, plus optional channels, filters, via locations and change limits.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCISubscrResultIntvl @JvmOverloads constructor(
    var arrLoc: HCILocation,
    var depLoc: HCILocation,
    var period: Int,
    var status: HCISubscrStatus,
    var subscrId: Int,
    var time: String,
    var channels: List<HCISubscrChannel> = emptyList(),
    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    var viaLocL: List<HCILocation> = emptyList(),
    var baim: Boolean = false,
    var chgTimeProfile: HCIChangeTimeProfile? = null,
    var ctxRecon: String? = null,
    var externalId: String? = null,
    var language: String? = null,
    var maxChg: Int? = null,
    var minChgTime: Int? = null,
)
