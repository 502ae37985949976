/*
 * Holds the data for one HCIJourneyStop as plain mutable properties, with two mostly mirrored
 * groups of a- and d-prefixed fields for platforms, times, cancellation, direction and display
 * flags. Every property has a default, so an instance can be created empty and filled one field at
 * a time. Two icon fields and four second-offset fields are kept private under their serialized
 * names. They are exposed read-only through PropertyDelegateFactory delegates, which also receive
 * lists of version strings.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import app.core.ProvidedBy

/**
 * The class is open, so it can be subclassed, and every constructor parameter has a default, so it
 * can be created with no arguments.
 */
@ProvidedBy
public open class HCIJourneyStop public constructor(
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
  public var aCnclRtSrcX: Int = -1,
  public var aDirFlg: String? = null,
  public var aDirGeo: Int = 0,
  public var aDirTxt: String? = null,
  public var aHasUncertainDelay: Boolean = false,
  public var aHide: Boolean = false,
) {
  /**
   * SerialName keeps the wire name aIconRX on this private field, since the public name aIconRX is
   * taken by the read-only delegated property below; code that sets the value must write this
   * field from inside the class.
   */
  @SerialName("aIconRX")
  private var _aIconRX: Int? = null

  public var aLocX: Int? = null

  public var aOutR: Boolean? = null

  /**
   * aOutS defaults to true, as does dInS, while most other Boolean flags here default to false.
   */
  public var aOutS: Boolean = true

  public var aPlatfCh: Boolean = false

  public var aProdX: Int? = null

  public var aProgType: HCIJourneyProgType? = null

  /**
   * Uses the same pattern as _aIconRX; its default of 0 equals the default passed to
   * createWithDefault for aSecOffsetR.
   */
  @SerialName("aSecOffsetR")
  private var _aSecOffsetR: Int = 0

  @SerialName("aSecOffsetS")
  private var _aSecOffsetS: Int = 0

  public var aTZOffset: Int? = null

  public var aTimeR: String? = null

  public var aTimeS: String? = null

  public var aTimeSCh: Boolean = false

  public var border: Boolean = false

  public var dCaS: Boolean = false

  public var dCncl: Boolean = false

  /**
   * Defaults to -1, like aCnclRtSrcX in the constructor, while the other Int fields default to
   * null or 0.
   */
  public var dCnclRtSrcX: Int = -1

  public var dDirFlg: String? = null

  public var dDirGeo: Int = 0

  public var dDirTxt: String? = null

  public var dHasUncertainDelay: Boolean = false

  public var dHide: Boolean = false

  @SerialName("dIconRX")
  private var _dIconRX: Int? = null

  public var dInR: Boolean? = null

  public var dInS: Boolean = true

  public var dLocX: Int? = null

  public var dPlatfCh: Boolean = false

  public var dProdX: Int? = null

  public var dProgType: HCIJourneyProgType? = null

  @SerialName("dSecOffsetR")
  private var _dSecOffsetR: Int = 0

  @SerialName("dSecOffsetS")
  private var _dSecOffsetS: Int = 0

  public var dTZOffset: Int? = null

  public var dTimeR: String? = null

  public var dTimeS: String? = null

  public var dTimeSCh: Boolean = false

  public var idx: Int? = null

  public var isAdd: Boolean = false

  public var isImp: Boolean = false

  public var isLastContImp: Boolean = false

  public var isTurningPoint: Boolean = false

  public var locX: Int? = null

  public var psCtxArrE: String? = null

  public var psCtxDepL: String? = null

  public var type: HCIJourneyStopType? = null

  // Delegated views of the underscore-prefixed fields, bound to the listed HCI versions.
  public val aIconRX: Int? by PropertyDelegateFactory.create(
    { _aIconRX },
    "ZVV.1",
    "ZVV.2",
    "ZVV.3",
    "ZVV.4",
    "ZVV.5",
    "ZVV.6",
    "DB.R18.06.b",
    "DB.R19.04.a",
    "DB.R19.06.a",
    "DB.R19.12.a",
    "DB.R20.08.a",
    "DB.R20.08.b",
    "DB.R20.10.a",
    "DB.R20.10.b",
    "DB.R20.12.a",
    "DB.R20.12.b",
    "DB.R21.06.a",
    "DB.R21.12.a",
    "DB.R22.04.a",
    "DB.R22.08.a",
  )

  /**
   * Unlike aIconRX, this property is a non-null Int, and createWithDefault receives 0 together
   * with three SMARTVMS version strings.
   */
  public val aSecOffsetR: Int by
    PropertyDelegateFactory.createWithDefault(0, { _aSecOffsetR }, "SMARTVMS.2", "SMARTVMS.3",
      "SMARTVMS.4")

  public val aSecOffsetS: Int by
    PropertyDelegateFactory.createWithDefault(0, { _aSecOffsetS }, "SMARTVMS.2", "SMARTVMS.3",
      "SMARTVMS.4")

  /**
   * Passes the same twenty version strings as aIconRX, so editing one list without the other makes
   * the two delegates diverge.
   */
  public val dIconRX: Int? by PropertyDelegateFactory.create(
    { _dIconRX },
    "ZVV.1",
    "ZVV.2",
    "ZVV.3",
    "ZVV.4",
    "ZVV.5",
    "ZVV.6",
    "DB.R18.06.b",
    "DB.R19.04.a",
    "DB.R19.06.a",
    "DB.R19.12.a",
    "DB.R20.08.a",
    "DB.R20.08.b",
    "DB.R20.10.a",
    "DB.R20.10.b",
    "DB.R20.12.a",
    "DB.R20.12.b",
    "DB.R21.06.a",
    "DB.R21.12.a",
    "DB.R22.04.a",
    "DB.R22.08.a",
  )

  public val dSecOffsetR: Int by
    PropertyDelegateFactory.createWithDefault(0, { _dSecOffsetR }, "SMARTVMS.2", "SMARTVMS.3",
      "SMARTVMS.4")

  public val dSecOffsetS: Int by
    PropertyDelegateFactory.createWithDefault(0, { _dSecOffsetS }, "SMARTVMS.2", "SMARTVMS.3",
      "SMARTVMS.4")

  /**
   * The empty companion object gives a receiver for extension functions declared on
   * HCIJourneyStop.Companion.
   */
  public companion object
}
