/*
 * Models a serializable request carrying station-board inputs, filters, date and time bounds and
 * result options under the JSON keys named by each SerialName. Each value lives in an internal
 * constructor property, which the serializer reads and writes. A public property is delegated to
 * that field through PropertyDelegateFactory by property reference, so both names refer to the
 * same stored value. Every default passed to a delegate equals the matching constructor default,
 * so an object built with no arguments starts from the values the public properties declare.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JvmOverloads makes Java overloads that drop trailing parameters in order and fill them from
 * their defaults; for example, the one-argument overload sets only _impLocL. The class is open, so
 * subclasses can extend the request.
 */
@Serializable
open class HCIServiceRequest_MultiStationBoard @JvmOverloads constructor(
    @SerialName("impLocL") internal var _impLocL: List<HCILocation> = emptyList(),
    @SerialName("jnyFltrL") internal var _jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    @SerialName("locFltrL") internal var _locFltrL: List<HCILocationFilter> = emptyList(),
    @SerialName("stbInputL") internal var _stbInputL: List<HCIMultiStationBoardInput> = emptyList(),
    @SerialName("date") internal var _date: String? = null,
    @SerialName("dateB") internal var _dateB: String? = null,
    @SerialName("dateE") internal var _dateE: String? = null,
    @SerialName("dur") internal var _dur: Int? = null,
    @SerialName("getCancelledJnys") internal var _getCancelledJnys: Boolean = true,
    @SerialName("getJnySameTime") internal var _getJnySameTime: Boolean = true,
    @SerialName("getPlannedOnly") internal var _getPlannedOnly: Boolean = false,
    @SerialName("getSimpleTrainComposition") internal var _getSimpleTrainComposition: Boolean = false,
    @SerialName("getTrainComposition") internal var _getTrainComposition: Boolean = false,
    @SerialName("grpMode") internal var _grpMode: HCIStationBoardGroupMode = HCIStationBoardGroupMode.NONE,
    @SerialName("maxJny") internal var _maxJny: Int = 500,
    @SerialName("minDur") internal var _minDur: Int? = null,
    @SerialName("per") internal var _per: Boolean = false,
    @SerialName("pslMaxStops") internal var _pslMaxStops: Int? = null,
    @SerialName("pslMode") internal var _pslMode: HCIPasslistMode = HCIPasslistMode.OFF,
    @SerialName("sort") internal var _sort: HCIStationBoardSortType = HCIStationBoardSortType.PT,
    @SerialName("time") internal var _time: String? = null,
    @SerialName("type") internal var _type: HCIStationBoardType = HCIStationBoardType.DEP_MAST,
    @SerialName("wDays") internal var _wDays: String? = null,
) : HCIServiceRequest() {
    // The four list properties are non-nullable and start empty. Each delegate gets its backing
    // field as a bound reference plus the same string key that every property here passes.
    var impLocL: List<HCILocation> by PropertyDelegateFactory.withDefault(emptyList(), ::_impLocL, "DK.13")
    var jnyFltrL: List<HCIJourneyFilter> by PropertyDelegateFactory.withDefault(emptyList(), ::_jnyFltrL, "DK.13")
    var locFltrL: List<HCILocationFilter> by PropertyDelegateFactory.withDefault(emptyList(), ::_locFltrL, "DK.13")
    var stbInputL: List<HCIMultiStationBoardInput> by PropertyDelegateFactory.withDefault(emptyList(), ::_stbInputL, "DK.13")
    // Date, time, duration and week-day values are nullable and have no default, so an unset value
    // stays null.
    var date: String? by PropertyDelegateFactory.nullable(::_date, "DK.13")
    var dateB: String? by PropertyDelegateFactory.nullable(::_dateB, "DK.13")
    var dateE: String? by PropertyDelegateFactory.nullable(::_dateE, "DK.13")
    var dur: Int? by PropertyDelegateFactory.nullable(::_dur, "DK.13")
    // getCancelledJnys and getJnySameTime default to true; the other three get-flags below default
    // to false.
    var getCancelledJnys: Boolean by PropertyDelegateFactory.withDefault(true, ::_getCancelledJnys, "DK.13")
    var getJnySameTime: Boolean by PropertyDelegateFactory.withDefault(true, ::_getJnySameTime, "DK.13")
    var getPlannedOnly: Boolean by PropertyDelegateFactory.withDefault(false, ::_getPlannedOnly, "DK.13")
    var getSimpleTrainComposition: Boolean by PropertyDelegateFactory.withDefault(false, ::_getSimpleTrainComposition, "DK.13")
    var getTrainComposition: Boolean by PropertyDelegateFactory.withDefault(false, ::_getTrainComposition, "DK.13")
    // The enum defaults are NONE here, OFF for pslMode, PT for sort and DEP_MAST for type.
    var grpMode: HCIStationBoardGroupMode by PropertyDelegateFactory.withDefault(HCIStationBoardGroupMode.NONE, ::_grpMode, "DK.13")
    // maxJny is the only Int field with a non-null default, 500; dur, minDur and pslMaxStops are
    // nullable.
    var maxJny: Int by PropertyDelegateFactory.withDefault(500, ::_maxJny, "DK.13")
    var minDur: Int? by PropertyDelegateFactory.nullable(::_minDur, "DK.13")
    var per: Boolean by PropertyDelegateFactory.withDefault(false, ::_per, "DK.13")
    var pslMaxStops: Int? by PropertyDelegateFactory.nullable(::_pslMaxStops, "DK.13")
    var pslMode: HCIPasslistMode by PropertyDelegateFactory.withDefault(HCIPasslistMode.OFF, ::_pslMode, "DK.13")
    var sort: HCIStationBoardSortType by PropertyDelegateFactory.withDefault(HCIStationBoardSortType.PT, ::_sort, "DK.13")
    var time: String? by PropertyDelegateFactory.nullable(::_time, "DK.13")
    var type: HCIStationBoardType by PropertyDelegateFactory.withDefault(HCIStationBoardType.DEP_MAST, ::_type, "DK.13")
    var wDays: String? by PropertyDelegateFactory.nullable(::_wDays, "DK.13")
}
