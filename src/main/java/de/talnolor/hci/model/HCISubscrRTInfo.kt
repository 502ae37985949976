/*
 * Holds one mutable, kotlinx-serializable record made of Boolean flags, a required dep string,
 * lists and nullable nested values; the original field can nest a second record of the same type.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISubscrRTInfo @JvmOverloads constructor(
    public var ac: Boolean,
    public var algt: Boolean,
    public var brd: Boolean,
    public var cncl: Boolean,
    public var conn: Boolean,
    public var dep: String,
    public var dpc: Boolean,
    public var spc: Boolean,
    public var arrWeatherInfos: List<HCISubscrWeatherInformation> = emptyList(),
    public var changedAttributes: List<HCISubscrRTAttribute> = emptyList(),
    public var conSecInfo: HCISubscrConSecInfo? = null,
    public var depWeatherInfos: List<HCISubscrWeatherInformation> = emptyList(),
    public var himEvents: List<HCISubscrEventHIM> = emptyList(),
    public var original: HCISubscrRTInfo? = null,
    public var arrDly: Int? = null,
    public var dFormation: String? = null,
    public var ddReason: String? = null,
    public var depDly: Int? = null,
    public var dpcv: String? = null,
    public var routeHash: String? = null,
    public var sFormation: String? = null,
    public var sdReason: String? = null,
    public var spcv: String? = null,
    public var transferFeasibility: HCISubscrTransferFeasibility? = null,
    public var transferFeasibilitySource: HCISubscrTransferFeasibilitySource? = null,
)
