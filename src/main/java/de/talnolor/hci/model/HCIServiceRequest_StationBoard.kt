/*
 * Holds the parameters of a station board request as mutable, defaulted constructor properties
 * that kotlinx.serialization turns into the request body. Most fields are serialized directly. Two
 * fields, `_getWithRtOnly` and `_wDays`, are private backing properties, and callers reach them
 * through delegated public properties built by `PropertyDelegateFactory`.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_StationBoard @JvmOverloads constructor(
    var dirLoc: HCILocation? = null,
    var impLocL: List<HCILocation> = emptyList(),
    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    var locFltrL: List<HCILocationFilter> = emptyList(),
    var stbLoc: HCILocation? = null,
    var aTimeS: String? = null,
    var dTimeS: String? = null,
    var date: String? = null,
    var dateB: String? = null,
    var dateE: String? = null,
    var dur: Int = 0,
    var getCancelledJnys: Boolean = true,
    var getJnySameTime: Boolean = true,
    var getPlannedOnly: Boolean = false,
    var getSimpleTrainComposition: Boolean = false,
    var getTrainComposition: Boolean = false,
    @SerialName("getWithRtOnly")
    private var _getWithRtOnly: Boolean = false,
    var grpMode: HCIStationBoardGroupMode = HCIStationBoardGroupMode.NONE,
    var jid: String? = null,
    var maxJny: Int = 50,
    var minDur: Int = -1,
    var per: Boolean = false,
    var pslMaxStops: Int = -1,
    var pslMode: HCIPasslistMode = HCIPasslistMode.OFF,
    var qrCode: String? = null,
    var sort: HCIStationBoardSortType = HCIStationBoardSortType.PT,
    var time: String? = null,
    var type: HCIStationBoardType = HCIStationBoardType.DEP,
    @SerialName("wDays")
    private var _wDays: String? = null,
    var zoom: Int? = null,
) : HCIServiceRequest() {

    /**
     * The empty companion gives the class a `Companion` object that extension functions can
     * target.
     */
    companion object {}

    // Public accessors delegating to the serialized backing properties, each tied to a key
    var getWithRtOnly: Boolean by PropertyDelegateFactory.delegate(false, this::_getWithRtOnly, "BVG.2")

    /**
     * Unlike `getWithRtOnly`, this delegate is given no default value; its backing `_wDays` starts
     * as null.
     */
    var wDays: String? by PropertyDelegateFactory.nullableDelegate(this::_wDays, "DB.VD.11")
}
