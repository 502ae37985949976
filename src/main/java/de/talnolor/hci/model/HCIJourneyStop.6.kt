package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.Serializable

/**
 * Journey stop attributes (scaled, i.e. gathering from journey->trf).
 *
 * @param aPltfR Real departure platform as specified by the operator and therefore valid only from the finest OTF world upwards.
 * @param aPltfS Departure platform defined by the carrier / carrier subtyp and defined by the StaticPlatfType of the StaticStop.
 * @param aTimeFC Real departure time as specified by the operator and therefore valid only from the finest OTF world upwards.
 * @param aTimeFR Departure time from the finest OTF world, if present in the document and not identical to aTimeS.
 * @param aTimeFS Internal departure time in the scaled timePeriod of the routing service, if an internal time period is scaled as parameterType=\"SCALEPATH\".
 * @param aTrnCmpSX Reference to a TrnCmp for departure of the bus / train.
 * @param dPltfR Real arrival platform as specified by the operator and therefore valid only from the finest OTF world upwards.
 * @param dPltfS Arrival platform defined by the carrier / carrier subtyp and defined by the StaticPlatfType of the StaticStop.
 * @param dTimeFC Real arrival time as specified by the operator and therefore valid only from the finest OTF world upwards.
 * @param dTimeFR Arrival time from the finest OTF world, if present in the document and not identical to dTimeS.
 * @param dTimeFS Internal arrival time in the scaled timePeriod of the routing service, if an internal time period is scaled as parameterType=\"SCALEPATH\".
 * @param dTrnCmpSX Reference to a TrnCmp for arrival of the bus / train.
 * @param matchData Match data for a JourneyStop.
 * @param msgL List of notes for this coord segment.
 * @param aCaS Scheduled arrival canceled (Default: false).
 * @param aCncl Arrival canceled (Default: false).
 * @param aCnclRtSrcX Rt source index of cancellation (Default: -1).
 * @param aDirFlg Direction reference code.
 * @param aDirGeo Direction at current station (direction of the compass) (Default: 0).
 * @param aDirTxt Direction text (name of last stop) at current station (Default: null).
 * @param aHasUncertainDelay Specifies that arrival has an uncertain delay (Default: false).
 * @param aHide Specifies that the stop has to be suppressed in any text output (needed, for example, for stops with never boarding). If the original text information is needed (for example, because of filtering with prodXL), the hide field has to be ignored for this particular output. A similar filter mechanism can be applied if attrL would contain the value “noEntry”. (Default: false).
 * @param _aIconRX Index for icon show at the arrival station. Gathered from journey->trf->jFStopL->aIRI[aIconRX]->res.
 * @param aLocX Arrival location index.
 * @param aOutR Real arrival, indicating whether the user in principle is allowed to exit at this stop. False means, not allowed. If this field is not present, the gate is to be assumed open.
 * @param aOutS Scheduled arrival, indicating whether the user in principle is allowed to exit at this stop (Default: true).
 * @param aPlatfCh Branch platform changed at arrival (Default: false).
 * @param aProdX Arrival product index.
 * @param aProgType Journey progress type of the first stop (Default: null).
 * @param _aSecOffsetR Time offset in seconds of the arrival time compared to the departure time of the product (trnT/trnInfo) the stop is based on (Default: 0).
 * @param _aSecOffsetS Time offset in seconds of the arrival time compared to the departure time of the scheduled product (at the base station or edge) (Default: 0).
 * @param aTZOffset Timezoneoffset: Local arrival time = scheduled arrival time + timezoneOffset seconds (Default: null).
 * @param aTimeR Real arrival time (Default: null).
 * @param aTimeS Scheduled arrival time.
 * @param aTimeSCh Scheduled arrival time changed (Default: false).
 * @param border No notes available (Default: false).
 * @param dCaS Scheduled departure canceled (Default: false).
 * @param dCncl Departure canceled (Default: false).
 * @param dCnclRtSrcX Rt source index of cancellation (Default: -1).
 * @param dDirFlg Direction reference flag
 * @param dDirGeo Direction at current station (direction of the compass) (Default: 0).
 * @param dDirTxt Direction text (name of the target station) at current station.
 * @param dHasUncertainDelay Specifies that departure has an uncertain delay (Default: false).
 * @param dHide Specifies that the stop has to be suppressed in any text output (needed, for example, for stops with never boarding). If the original text information is needed (for example, because of filtering with prodXL), the hide field has to be ignored for this particular output. A similar filter mechanism can be applied if attrL would contain the value “noEntry”. (Default: false).
 * @param _dIconRX Index for icon show at the departure station. Gathered from journey->trf->jFStopL->dIRI[dIconRX]->res
 * @param dInR Real departure, indicating whether the user in principle is allowed to board at this stop. False means, not allowed. If this field is not present, the gate is to be assumed open.
 * @param dInS Scheduled departure, indicating whether the user in principle is allowed to board at this stop (Default: true).
 * @param dLocX Departure location index.
 * @param dPlatfCh Branch platform changed at departure (Default: false).
 * @param dProdX Departure product index.
 * @param dProgType Journey progress type of the first stop (Default: null).
 * @param _dSecOffsetR Time offset in seconds of the departure time compared to the departure time of the product (trnT/trnInfo) the stop is based on (Default: 0).
 * @param _dSecOffsetS Time offset in seconds of the departure time compared to the departure time of the scheduled product (at the base station) (Default: 0).
 * @param dTZOffset Timezoneoffset: Local depature time = scheduled departure time + timezoneOffset seconds (Default: null).
 * @param dTimeR Real departure time (Default: null).
 * @param dTimeS Scheduled departure time.
 * @param dTimeSCh Scheduled departure time changed (Default: false).
 * @param idx Index of station list in routing response. List starts with zero.
 * @param isAdd Is additional stop in the journey (between two common stops) (Default: false).
 * @param isImp Is important stop in the journey (Default: false).
 * @param isLastContImp Is only <Journey.jStopL>: Last stop with continuous information (Default: false).
 * @param isTurningPoint Is turning point (Default: false).
 * @param locX Index of station.
 * @param psCtxArrE Journey context at arrival stop
 * @param psCtxDepL Journey context at departure stop
 * @param type Type of the stop.
 */
@Serializable
open class HCIJourneyStop @JvmOverloads constructor(
    /**
     * Real departure platform as specified by the operator and therefore valid only from the finest OTF world upwards.
     */
    private var aPltfR: HCIPlatform? = null,
    /**
     * Departure platform defined by the carrier / carrier subtyp and defined by the StaticPlatfType of the StaticStop.
     */
    var aPltfS: HCIPlatform? = null,
    /**
     * Real departure time as specified by the operator and therefore valid only from the finest OTF world upwards.
     */
    private var aTimeFC: HCITimeFormat? = null,
    /**
     * Departure time from the finest OTF world, if present in the document and not identical to aTimeS.
     */
    var aTimeFR: HCITimeFormat? = null,
    /**
     * Internal departure time in the scaled timePeriod of the routing service, if an internal time period is scaled as parameterType=\"SCALEPATH\".
     */
    private var aTimeFS: HCITimeFormat? = null,
    /**
     * Reference to a TrnCmp for departure of the bus / train.
     */
    var aTrnCmpSX: HCITrainComposition? = null,
    /**
     * Real arrival platform as specified by the operator and therefore valid only from the finest OTF world upwards.
     */
    var dPltfR: HCIPlatform? = null,
    /**
     * Arrival platform defined by the carrier / carrier subtyp and defined by the StaticPlatfType of the StaticStop.
     */
    var dPltfS: HCIPlatform? = null,
    /**
     * Real arrival time as specified by the operator and therefore valid only from the finest OTF world upwards.
     */
    private var dTimeFC: HCITimeFormat? = null,
    /**
     * Arrival time from the finest OTF world, if present in the document and not identical to dTimeS.
     */
    var dTimeFR: HCITimeFormat? = null,
    /**
     * Internal arrival time in the scaled timePeriod of the routing service, if an internal time period is scaled as parameterType=\"SCALEPATH\".
     */
    private var dTimeFS: HCITimeFormat? = null,
    /**
     * Reference to a TrnCmp for arrival of the bus / train.
     */
    var dTrnCmpSX: HCITrainComposition? = null,
    /**
     * Match data for a JourneyStop.
     */
    private var matchData: HCIJourneyStopMatchData? = null,
    /**
     * List of notes for this coord segment
     */
    private var msgL: List<HCIMessage> = emptyList(),
    /**
     * Scheduled arrival canceled
     */
    private var aCaS: Boolean = false,
    /**
     * Arrival canceled
     */
    private var aCncl: Boolean = false,
    /**
     * Rt source index of cancellation
     */
    private var aCnclRtSrcX: Int = -1,
    /**
     * Direction reference flag
     */
    var aDirFlg: String? = null,
    /**
     * Direction at current station (direction of the compass)
     */
    private var aDirGeo: Int = 0,
    /**
     * Direction text (name of last stop) at current station
     */
    private var aDirTxt: String? = null,
    /**
     * Specifies that arrival has an uncertain delay
     */
    var aHasUncertainDelay: Boolean = false,
    /**
     * Specifies that the stop has to be suppressed in any text output (needed, for example, for stops with never boarding). If the original text information is needed (for example, because of filtering with prodXL), the hide field has to be ignored for this particular output. A similar filter mechanism can be applied if attrL would contain the value “noEntry”.
     */
    var aHide: Boolean = false,
    /**
     * Index for icon show at the arrival station. Gathered from journey->trf->jFStopL->aIRI[aIconRX]->res.
     */
    private var _aIconRX: Int? = null,
    /**
     * Arrival location index
     */
    var aLocX: Int? = null,
    /**
     * Real arrival, indicating whether the user in principle is allowed to exit at this stop. False means, not allowed. If this field is not present, the gate is to be assumed open.
     */
    private var aOutR: Boolean? = null,
    /**
     * Scheduled arrival, indicating whether the user in principle is allowed to exit at this stop
     */
    private var aOutS: Boolean = true,
    /**
     * Branch platform changed at arrival
     */
    var aPlatfCh: Boolean = false,
    /**
     * Arrival product index
     */
    private var aProdX: Int? = null,
    /**
     * Journey progress type of the first stop
     */
    var aProgType: HCIJourneyProgType? = null,
    /**
     * Time offset in seconds of the arrival time compared to the departure time of the product (trnT/trnInfo) the stop is based on
     */
    private var _aSecOffsetR: Int = 0,
    /**
     * Time offset in seconds of the arrival time compared to the departure time of the scheduled product (at the base station or edge)
     */
    private var _aSecOffsetS: Int = 0,
    /**
     * Timezoneoffset: Local arrival time = scheduled arrival time + timezoneOffset seconds
     */
    private var aTZOffset: Int? = null,
    /**
     * Real arrival time
     */
    private var aTimeR: String? = null,
    /**
     * Scheduled arrival time
     */
    private var aTimeS: String? = null,
    /**
     * Scheduled arrival time changed
     */
    var aTimeSCh: Boolean = false,
    /**
     * No notes available
     */
    var border: Boolean = false,
    /**
     * Scheduled departure canceled
     */
    private var dCaS: Boolean = false,
    /**
     * Departure canceled
     */
    private var dCncl: Boolean = false,
    /**
     * Rt source index of cancellation
     */
    private var dCnclRtSrcX: Int = -1,
    /**
     * Direction reference flag
     */
    private var dDirFlg: String? = null,
    /**
     * Direction at current station (direction of the compass)
     */
    private var dDirGeo: Int = 0,
    /**
     * Direction text (name of the target station) at current station
     */
    private var dDirTxt: String? = null,
    /**
     * Specifies that departure has an uncertain delay
     */
    private var dHasUncertainDelay: Boolean = false,
    /**
     * Specifies that the stop has to be suppressed in any text output (needed, for example, for stops with never boarding). If the original text information is needed (for example, because of filtering with prodXL), the hide field has to be ignored for this particular output. A similar filter mechanism can be applied if attrL would contain the value “noEntry”.
     */
    private var dHide: Boolean = false,
    /**
     * Index for icon show at the departure station. Gathered from journey->trf->jFStopL->dIRI[dIconRX]->res
     */
    private var _dIconRX: Int? = null,
    /**
     * Real departure, indicating whether the user in principle is allowed to board at this stop. False means, not allowed. If this field is not present, the gate is to be assumed open.
     */
    private var dInR: Boolean? = null,
    /**
     * Scheduled departure, indicating whether the user in principle is allowed to board at this stop
     */
    private var dInS: Boolean = true,
    /**
     * Departure location index
     */
    private var dLocX: Int? = null,
    /**
     * Branch platform changed at departure
     */
    var dPlatfCh: Boolean = false,
    /**
     * Departure product index
     */
    private var dProdX: Int? = null,
    /**
     * Journey progress type of the first stop
     */
    private var dProgType: HCIJourneyProgType? = null,
    /**
     * Time offset in seconds of the departure time compared to the departure time of the product (trnT/trnInfo) the stop is based on
     */
    private var _dSecOffsetR: Int = 0,
    /**
     * Time offset in seconds of the departure time compared to the departure time of the scheduled product (at the base station)
     */
    private var _dSecOffsetS: Int = 0,
    /**
     * Timezoneoffset: Local depature time = scheduled departure time + timezoneOffset seconds
     */
    private var dTZOffset: Int? = null,
    /**
     * Real departure time
     */
    private var dTimeR: String? = null,
    /**
     * Scheduled departure time
     */
    private var dTimeS: String? = null,
    /**
     * Scheduled departure time changed
     */
    private var dTimeSCh: Boolean = false,
    /**
     * Index of station list in routing response. List starts with zero.
     */
    private var idx: Int? = null,
    /**
     * Is additional stop in the journey (between two common stops)
     */
    private var isAdd: Boolean = false,
    /**
     * Is important stop in the journey
     */
    private var isImp: Boolean = false,
    /**
     * Is only <Journey.jStopL>: Last stop with continuous information
     */
    var isLastContImp: Boolean = false,
    /**
     * Is turning point
     */
    private var isTurningPoint: Boolean = false,
    /**
     * Index of station
     */
    private var locX: Int? = null,
    /**
     * Journey context at arrival stop
     */
    var psCtxArrE: String? = null,
    /**
     * Journey context at departure stop
     */
    var psCtxDepL: String? = null,
    /**
     * Type of the stop
     */
    private var type: HCIJourneyStopType? = null
) {
    // These getters give read-only public access to constructor fields that are kept private. Only
    // this class can reassign those fields after construction, while the public vars can be set
    // from outside.
    fun getAPltfR(): HCIPlatform? = aPltfR
    fun getATimeFC(): HCITimeFormat? = aTimeFC
    fun getATimeFS(): HCITimeFormat? = aTimeFS
    fun getDTimeFC(): HCITimeFormat? = dTimeFC
    fun getDTimeFS(): HCITimeFormat? = dTimeFS
    fun getMatchData(): HCIJourneyStopMatchData? = matchData
    // Never null. The list is empty when no notes were supplied, so callers can iterate without a
    // null check.
    fun getMsgL(): List<HCIMessage> = msgL
    fun getACaS(): Boolean = aCaS
    fun getACncl(): Boolean = aCncl
    // The default -1 stands for no cancellation source. It is not a valid list index, so check for
    // it before using the value as an index.
    fun getACnclRtSrcX(): Int = aCnclRtSrcX
    // Compass direction at arrival. The default 0 cannot be told apart from a delivered 0.
    fun getADirGeo(): Int = aDirGeo
    fun getADirTxt(): String? = aDirTxt
    // Null is not false. When the field is absent the gate counts as open, so only an explicit
    // false forbids exiting. Check for null before treating this as a plain Boolean.
    fun getAOutR(): Boolean? = aOutR
    // The scheduled exit permission defaults to true, so a stop built without it allows exiting.
    fun getAOutS(): Boolean = aOutS
    fun getAProdX(): Int? = aProdX
    // Offset in seconds added to the scheduled arrival time to get local time. For example, 3600
    // moves the arrival one hour later. Null means no offset was given, which is not the same as
    // 0.
    fun getATZOffset(): Int? = aTZOffset
    fun getATimeR(): String? = aTimeR
    fun getATimeS(): String? = aTimeS
    fun getDCaS(): Boolean = dCaS
    fun getDCncl(): Boolean = dCncl
    // The default -1 stands for no cancellation source. It is not a valid list index, so check for
    // it before indexing.
    fun getDCnclRtSrcX(): Int = dCnclRtSrcX
    fun getDDirFlg(): String? = dDirFlg
    // Compass direction at departure. The default 0 cannot be told apart from a delivered 0.
    fun getDDirGeo(): Int = dDirGeo
    fun getDDirTxt(): String? = dDirTxt
    fun getDHasUncertainDelay(): Boolean = dHasUncertainDelay
    // When true, the stop is left out of text output. Where the original text is still needed, for
    // example when filtering with prodXL, this flag must be ignored for that output.
    fun getDHide(): Boolean = dHide
    // Null is not false. When the field is absent the gate counts as open, so only an explicit
    // false forbids boarding.
    fun getDInR(): Boolean? = dInR
    // The scheduled boarding permission defaults to true, so a stop built without it allows
    // boarding.
    fun getDInS(): Boolean = dInS
    fun getDLocX(): Int? = dLocX
    fun getDProdX(): Int? = dProdX
    fun getDProgType(): HCIJourneyProgType? = dProgType
    // Offset in seconds added to the scheduled departure time to get local time. For example,
    // -1800 moves it 30 minutes earlier. Null means no offset was given.
    fun getDTZOffset(): Int? = dTZOffset
    fun getDTimeR(): String? = dTimeR
    fun getDTimeS(): String? = dTimeS
    fun getDTimeSCh(): Boolean = dTimeSCh
    // Zero-based position in the station list of the routing response. Null means no index was
    // set, so do not treat it as 0.
    fun getIdx(): Int? = idx
    fun getIsAdd(): Boolean = isAdd
    fun getIsImp(): Boolean = isImp
    fun getIsTurningPoint(): Boolean = isTurningPoint
    // Station index, separate from aLocX and dLocX. Null when not set.
    fun getLocX(): Int? = locX
    fun getType(): HCIJourneyStopType? = type

    // Each delegate is backed by its raw field for the listed versions.
    var aIconRX: Int? by PropertyDelegateFactory.versioned(this::_aIconRX, "ZVV.1", "ZVV.2", "ZVV.3", "ZVV.4",
        "ZVV.5", "ZVV.6", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")

    // The fallback 0 passed here matches the constructor default of _aSecOffsetR, so an unset
    // field and the delegate's fallback read the same. For example, 600 means the real arrival
    // lies 10 minutes after the departure of the product the stop is based on. Keep this SMARTVMS
    // version list identical across all four offset delegates, so arrival and departure offsets
    // are backed under the same versions.
    var aSecOffsetR: Int by PropertyDelegateFactory.versionedWithDefault(0, this::_aSecOffsetR, "SMARTVMS.2",
        "SMARTVMS.3", "SMARTVMS.4")

    // Offset in seconds from the scheduled product's departure at the base station or edge. For
    // example, 900 means the scheduled arrival lies 15 minutes after that departure. A stored 0
    // cannot be told apart from an absent value.
    var aSecOffsetS: Int by PropertyDelegateFactory.versionedWithDefault(0, this::_aSecOffsetS, "SMARTVMS.2",
        "SMARTVMS.3", "SMARTVMS.4")

    // The bound reference this::_dIconRX lets the delegate read and write the private constructor
    // field, so a value passed at construction is visible through dIconRX. Keep this version list
    // identical to the one for aIconRX, so arrival and departure icon indices are backed under the
    // same versions. No fallback value is given, so unlike the offsets this property stays
    // nullable.
    var dIconRX: Int? by PropertyDelegateFactory.versioned(this::_dIconRX, "ZVV.1", "ZVV.2", "ZVV.3", "ZVV.4",
        "ZVV.5", "ZVV.6", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")

    // Real departure offset in seconds from the product's departure. For example, 1200 means the
    // stop departs 20 minutes after the product. The fallback 0 matches the constructor default of
    // _dSecOffsetR.
    var dSecOffsetR: Int by PropertyDelegateFactory.versionedWithDefault(0, this::_dSecOffsetR, "SMARTVMS.2",
        "SMARTVMS.3", "SMARTVMS.4")

    // Scheduled departure offset in seconds from the base station. A stored 0 cannot be told apart
    // from an unset value, because both read as 0.
    var dSecOffsetS: Int by PropertyDelegateFactory.versionedWithDefault(0, this::_dSecOffsetS, "SMARTVMS.2",
        "SMARTVMS.3", "SMARTVMS.4")
}
