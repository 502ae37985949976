package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.reflect.KProperty

@Serializable
class HCIJourneyStop(

    var aPltfR: HCIPlatform? = null,

    /** A-Side journey stop arrival platform timetable */
    var aPltfS: HCIPlatform? = null,

    var aTimeFC: HCITimeFormat? = null,

    /** A-Side journey stop arrival real-time time format */
    var aTimeFR: HCITimeFormat? = null,

    /** A-Side journey stop arrival timetable time format */
    var aTimeFS: HCITimeFormat? = null,

    var aTrnCmpSX: HCITrainComposition? = null,

    var dPltfR: HCIPlatform? = null,

    /** D-Side journey stop departure platform timetable */
    var dPltfS: HCIPlatform? = null,

    var dTimeFC: HCITimeFormat? = null,

    /** D-Side journey stop departure real-time time format */
    var dTimeFR: HCITimeFormat? = null,

    /** D-Side journey stop departure timetable time format */
    var dTimeFS: HCITimeFormat? = null,

    var dTrnCmpSX: HCITrainComposition? = null,

    var matchData: HCIJourneyStopMatchData? = null,

    var msgL: List<HCIMessage> = emptyList(),

    var aCaS: Boolean = false,

    var aCncl: Boolean = false,

    var aCnclRtSrcX: Int = -1,

    /** A-Side journey stop direction flag */
    var aDirFlg: String? = null,

    var aDirGeo: Int = 0,

    /** A-Side journey stop direction text */
    var aDirTxt: String? = null,

    var aHasUncertainDelay: Boolean = false,

    var aHide: Boolean = false,

    // Backing value of the delegated aIconRX property
    @SerialName("aIconRX")
    internal var _aIconRX: Int? = null,

    var aLocX: Int? = null,

    var aOutR: Boolean? = null,

    var aOutS: Boolean = true,

    var aPlatfCh: Boolean = false,

    var aProdX: Int? = null,

    var aProgType: HCIJourneyProgType? = null,

    @SerialName("aSecOffsetR")
    internal var _aSecOffsetR: Int = 0,

    @SerialName("aSecOffsetS")
    internal var _aSecOffsetS: Int = 0,

    /** A-Side journey stop time offset */
    var aTZOffset: Int? = null,

    var aTimeR: String? = null,

    var aTimeS: String? = null,

    var aTimeSCh: Boolean = false,

    var border: Boolean = false,

    var dCaS: Boolean = false,

    var dCncl: Boolean = false,

    var dCnclRtSrcX: Int = -1,

    /** D-Side journey stop direction flag */
    var dDirFlg: String? = null,

    var dDirGeo: Int = 0,

    /** D-Side journey stop direction text */
    var dDirTxt: String? = null,

    var dHasUncertainDelay: Boolean = false,

    var dHide: Boolean = false,

    // Backing value of the delegated dIconRX property
    @SerialName("dIconRX")
    internal var _dIconRX: Int? = null,

    var dInR: Boolean? = null,

    var dInS: Boolean = true,

    var dLocX: Int? = null,

    var dPlatfCh: Boolean = false,

    var dProdX: Int? = null,

    var dProgType: HCIJourneyProgType? = null,

    @SerialName("dSecOffsetR")
    internal var _dSecOffsetR: Int = 0,

    @SerialName("dSecOffsetS")
    internal var _dSecOffsetS: Int = 0,

    /** D-Side journey stop time offset */
    var dTZOffset: Int? = null,

    var dTimeR: String? = null,

    var dTimeS: String? = null,

    var dTimeSCh: Boolean = false,

    var idx: Int? = null,

    var isAdd: Boolean = false,

    var isImp: Boolean = false,

    var isLastContImp: Boolean = false,

    var isTurningPoint: Boolean = false,

    var locX: Int? = null,

    var psCtxArrE: String? = null,

    var psCtxDepL: String? = null,

    var type: HCIJourneyStopType? = null,
) {

    /** A-Side journey stop icon index */
    val aIconRX: Int? by this

    /** D-Side journey stop icon index */
    val dIconRX: Int? by this

    /** A-Side journey stop time offset (real-time) */
    val aSecOffsetR: Int by this

    /** D-Side journey stop time offset (real-time) */
    val dSecOffsetR: Int by this

    /** A-Side journey stop time offset (timetable) */
    val aSecOffsetS: Int by this

    /** D-Side journey stop time offset (timetable) */
    val dSecOffsetS: Int by this

    // The properties above delegate to this stop: each reads its serialized _field.
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: HCIJourneyStop, property: KProperty<*>): T = when (property.name) {
        "aIconRX" -> AIconRXProperty(this)
        "dIconRX" -> DIconRXProperty(this)
        "aSecOffsetR" -> ASecOffsetRProperty(this)
        "dSecOffsetR" -> DSecOffsetRProperty(this)
        "aSecOffsetS" -> ASecOffsetSProperty(this)
        else -> DSecOffsetSProperty(this)
    }.get() as T
}
