/*
 * Holds one group of match filter settings as mutable properties that kotlinx.serialization can
 * encode and decode; it has no behaviour of its own, so callers read and write the fields
 * directly.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIHimMatchFilterGroup @JvmOverloads constructor(public var aLoc: HCILocation? = null, public var dLoc: HCILocation? = null, public var dirL: List<HCILocation> = emptyList(), public var geoDataL: List<HCIGeoData> = emptyList(), public var iLoc: HCILocation? = null, public var jnyFltrL: List<HCIJourneyFilter>, public var ring: HCIGeoRing? = null, public var snglJnyFltr: HCIHimMatchSingleJourneyFilter? = null, public var viaL: List<HCILocation> = emptyList(), public var adjacentLocs: Boolean = false, public var allVias: Boolean = false, public var bDailyTime: String? = null, public var bDate: String? = null, public var bTime: String? = null, public var bidirect: Boolean = false, public var combineMode: HCIHimMatchFilterGroupCombineMode = HCIHimMatchFilterGroupCombineMode.UNION, public var eDailyTime: String? = null, public var eDate: String? = null, public var eTime: String? = null, public var realGraphMatchMode: HCIHimMatchRealGraphMatchMode = HCIHimMatchRealGraphMatchMode.PLAN_REGION, public var sBits: String? = null, public var unique: Boolean = false)
