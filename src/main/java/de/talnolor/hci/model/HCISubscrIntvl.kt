/*
 * Holds a mutable, serializable record of two locations, service days, an integer period and a
 * time string, with optional settings that default to null or empty lists.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISubscrIntvl @JvmOverloads constructor(
    public var arrLoc: HCILocation,
    public var depLoc: HCILocation,
    public var serviceDays: HCISubscrDays,
    public var period: Int,
    public var time: String,
    public var hysteresis: HCISubscrHysteresisCon? = null,
    public var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    public var monitorFlags: List<HCISubscrMonitorFlags> = emptyList(),
    public var viaLocL: List<HCILocation> = emptyList(),
    public var chgTimeProfile: HCIChangeTimeProfile? = null,
    public var ctxRecon: String? = null,
    public var data: String? = null,
    public var maxChg: Int? = null,
    public var minChgTime: Int? = null,
    public var negativeAttributes: String? = null,
    public var positiveAttributes: String? = null,
    public var serviceDensityNumberThreshold: Int? = null,
    public var serviceDensityWaittimeThreshold: Int? = null,
    public var startChildrenImmediately: Boolean? = null,
)
