package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_MultiStationBoard @JvmOverloads constructor(
    @SerialName("impLocL") private var _impLocL: List<HCILocation> = emptyList(),
    @SerialName("jnyFltrL") private var _jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    @SerialName("locFltrL") private var _locFltrL: List<HCILocationFilter> = emptyList(),
    @SerialName("stbInputL") private var _stbInputL: List<HCIMultiStationBoardInput> = emptyList(),
    @SerialName("date") private var _date: String? = null,
    @SerialName("dateB") private var _dateB: String? = null,
    @SerialName("dateE") private var _dateE: String? = null,
    @SerialName("dur") private var _dur: Int? = null,
    @SerialName("getCancelledJnys") private var _getCancelledJnys: Boolean = true,
    @SerialName("getJnySameTime") private var _getJnySameTime: Boolean = true,
    @SerialName("getPlannedOnly") private var _getPlannedOnly: Boolean = false,
    @SerialName("getSimpleTrainComposition") private var _getSimpleTrainComposition: Boolean = false,
    @SerialName("getTrainComposition") private var _getTrainComposition: Boolean = false,
    @SerialName("grpMode") private var _grpMode: HCIStationBoardGroupMode = HCIStationBoardGroupMode.NONE,
    @SerialName("maxJny") private var _maxJny: Int = 500,
    @SerialName("minDur") private var _minDur: Int? = null,
    @SerialName("per") private var _per: Boolean = false,
    @SerialName("pslMaxStops") private var _pslMaxStops: Int? = null,
    @SerialName("pslMode") private var _pslMode: HCIPasslistMode = HCIPasslistMode.OFF,
    @SerialName("sort") private var _sort: HCIStationBoardSortType = HCIStationBoardSortType.PT,
    @SerialName("time") private var _time: String? = null,
    @SerialName("type") private var _type: HCIStationBoardType = HCIStationBoardType.DEP_MAST,
    @SerialName("wDays") private var _wDays: String? = null,
) : HCIServiceRequest() {
    // Each withDefault value repeats the constructor default of its field, here emptyList().
    // Change both together or they disagree.
    var impLocL: List<HCILocation> by PropertyDelegateFactory.withDefault(emptyList(), ::_impLocL, "DK.13")
    var jnyFltrL: List<HCIJourneyFilter> by PropertyDelegateFactory.withDefault(emptyList(), ::_jnyFltrL, "DK.13")
    var locFltrL: List<HCILocationFilter> by PropertyDelegateFactory.withDefault(emptyList(), ::_locFltrL, "DK.13")
    var stbInputL: List<HCIMultiStationBoardInput> by PropertyDelegateFactory.withDefault(emptyList(), ::_stbInputL, "DK.13")
    // Fields with no natural default use nullable delegates, so null stays a valid value and
    // matches the null constructor default.
    var date: String? by PropertyDelegateFactory.nullable(::_date, "DK.13")
    var dateB: String? by PropertyDelegateFactory.nullable(::_dateB, "DK.13")
    var dateE: String? by PropertyDelegateFactory.nullable(::_dateE, "DK.13")
    var dur: Int? by PropertyDelegateFactory.nullable(::_dur, "DK.13")
    // getCancelledJnys and getJnySameTime default to true, while the other get* flags default to
    // false.
    var getCancelledJnys: Boolean by PropertyDelegateFactory.withDefault(true, ::_getCancelledJnys, "DK.13")
    var getJnySameTime: Boolean by PropertyDelegateFactory.withDefault(true, ::_getJnySameTime, "DK.13")
    var getPlannedOnly: Boolean by PropertyDelegateFactory.withDefault(false, ::_getPlannedOnly, "DK.13")
    var getSimpleTrainComposition: Boolean by PropertyDelegateFactory.withDefault(false, ::_getSimpleTrainComposition, "DK.13")
    var getTrainComposition: Boolean by PropertyDelegateFactory.withDefault(false, ::_getTrainComposition, "DK.13")
    var grpMode: HCIStationBoardGroupMode by PropertyDelegateFactory.withDefault(HCIStationBoardGroupMode.NONE, ::_grpMode, "DK.13")
    // This 500 must stay equal to the _maxJny constructor default.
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
