/*
 * Serializable request model carrying journey and location filters, an optional rectangle or ring
 * area, a date, a time, a period and a zoom.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Period and zoom default to -1, while the area, date and time default to null.
 */
@Serializable
open class HCIServiceRequest_LineGeoPos @JvmOverloads constructor(
    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    var locFltrL: List<HCILocationFilter> = emptyList(),
    var rect: HCIGeoRect? = null,
    var ring: HCIGeoRing? = null,
    var date: String? = null,
    var period: Int = -1,
    var time: String? = null,
    var zoom: Int = -1
) : HCIServiceRequest()
