/*
 * Models one journey stop as a mutable, serializable set of optional values, most of them paired
 * as a-prefixed and d-prefixed variants of the same field. Callers fill it through the constructor
 * or by setting the public vars afterwards. Every parameter has a default, so a stop built with no
 * arguments is valid. Six parameters are plain constructor arguments, not properties. Their values
 * go only into the HciExtensionProperty delegates declared in the class body.
 */
package de.talnolor.hci.model

import app.core.HciExtensionProperty
import kotlinx.serialization.Serializable

/**
 * JvmOverloads gives Java callers constructor overloads that leave out trailing defaulted
 * parameters, and because every parameter has a default, a no-argument constructor exists too; the
 * class is open, so it can be subclassed.
 */
@Serializable
public open class HCIJourneyStop @JvmOverloads public constructor(
    public var aPltfR: HCIPlatform? = null,

    public var aPltfS: HCIPlatform? = null,

    public var aTimeFC: HCITimeFormat? = null,

    public var aTimeFR: HCITimeFormat? = null,

    public var aTimeFS: HCITimeFormat? = null,

    public var aTrnCmpSX: HCITrainComposition? = null,

    public var dPltfR: HCIPlatform? = null,

    public var dPltfS: HCIPlatform? = null,

    public var dTimeFC: HCITimeFormat? = null,

    public var dTimeFR: HCITimeFormat? = null,

    public var dTimeFS: HCITimeFormat? = null,

    public var dTrnCmpSX: HCITrainComposition? = null,

    public var matchData: HCIJourneyStopMatchData? = null,

    public var msgL: List<HCIMessage> = emptyList(),

    public var aCaS: Boolean = false,

    public var aCncl: Boolean = false,

    public var aCnclRtSrcX: Int = 0,

    public var aDirFlg: String? = null,

    public var aDirGeo: Int = 0,

    public var aDirTxt: String? = null,

    public var aHasUncertainDelay: Boolean = false,

    public var aHide: Boolean = false,

    aIconRX: Int? = null,

    public var aLocX: Int? = null,

    public var aOutR: Boolean? = null,

    public var aOutS: Boolean = false,

    public var aPlatfCh: Boolean = false,

    public var aProdX: Int? = null,

    public var aProgType: HCIJourneyProgType? = null,

    aSecOffsetR: Int = 0,

    aSecOffsetS: Int = 0,

    public var aTZOffset: Int? = null,

    public var aTimeR: String? = null,

    public var aTimeS: String? = null,

    public var aTimeSCh: Boolean = false,

    public var border: Boolean = false,

    public var dCaS: Boolean = false,

    public var dCncl: Boolean = false,

    public var dCnclRtSrcX: Int = 0,

    public var dDirFlg: String? = null,

    public var dDirGeo: Int = 0,

    public var dDirTxt: String? = null,

    public var dHasUncertainDelay: Boolean = false,

    public var dHide: Boolean = false,

    dIconRX: Int? = null,

    public var dInR: Boolean? = null,

    public var dInS: Boolean = false,

    public var dLocX: Int? = null,

    public var dPlatfCh: Boolean = false,

    public var dProdX: Int? = null,

    public var dProgType: HCIJourneyProgType? = null,

    dSecOffsetR: Int = 0,

    dSecOffsetS: Int = 0,

    public var dTZOffset: Int? = null,

    public var dTimeR: String? = null,

    public var dTimeS: String? = null,

    public var dTimeSCh: Boolean = false,

    public var idx: Int? = null,

    public var isAdd: Boolean = false,

    public var isImp: Boolean = false,

    public var isLastContImp: Boolean = false,

    public var isTurningPoint: Boolean = false,

    public var locX: Int? = null,

    public var psCtxArrE: String? = null,

    public var psCtxDepL: String? = null,

    public var type: HCIJourneyStopType? = null,
) {
    // Delegated properties, seeded with the constructor values
    public var aIconRX: Int? by HciExtensionProperty(aIconRX)

    // Unlike the nullable aIconRX, this is a non-null Int, so the delegate is seeded with 0 when
    // the caller passes nothing.
    public var aSecOffsetR: Int by HciExtensionProperty(aSecOffsetR)

    // Reads and writes go through the delegate's getValue and setValue, so the class itself holds
    // no backing field for this property.
    public var aSecOffsetS: Int by HciExtensionProperty(aSecOffsetS)

    // Nullable like aIconRX, so omitting the argument seeds the delegate with null rather than 0.
    public var dIconRX: Int? by HciExtensionProperty(dIconRX)

    public var dSecOffsetR: Int by HciExtensionProperty(dSecOffsetR)

    // These initializers run in declaration order during construction, so each delegate already
    // holds its seed value before any subclass initializer runs.
    public var dSecOffsetS: Int by HciExtensionProperty(dSecOffsetS)
}
