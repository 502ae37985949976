/*
 * Models the decoded result of a best-price search. It holds separate outbound and return
 * connection lists, score-group settings, messages and day segments, next to a common block, a
 * tariff result and a status. kotlinx.serialization fills the constructor properties. Six of them
 * are private and carry a @SerialName equal to a public property name, so each JSON key matches
 * the delegated property that wraps that field. Every constructor parameter has a default (empty
 * list, null or 0), so a key missing from the input leaves that default in place.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class is open and extends HCIServiceResult, so subclasses can add members while the
 * serializer still reads these constructor parameters.
 */
@Serializable
public open class HCIServiceResult_BestPriceSearch(
  public var common: HCICommon? = null,
  public var outConGrpSettings: HCIConnectionScoreGroupSettings? = null,
  public var outConL: List<HCIConnection> = listOf(),
  @SerialName("outDaySegL")
  private var `_outDaySegL`: List<HCIDaySegment> = listOf(),
  public var outGlobMsgL: List<HCIMessage> = listOf(),
  public var resultStatus: HCITripSearchResultStatus? = null,
  public var retConGrpSettings: HCIConnectionScoreGroupSettings? = null,
  public var retConL: List<HCIConnection> = listOf(),
  @SerialName("retDaySegL")
  private var `_retDaySegL`: List<HCIDaySegment> = listOf(),
  public var retGlobMsgL: List<HCIMessage> = listOf(),
  @SerialName("sotCtxt")
  private var `_sotCtxt`: HCISOTContext? = null,
  public var techMsgL: List<String> = listOf(),
  public var trfRes: HCITariffResult? = null,
  @SerialName("bfATS")
  private var `_bfATS`: Int = 0,
  @SerialName("bfIOSTS")
  private var `_bfIOSTS`: Int = 0,
  public var fpB: String? = null,
  public var fpE: String? = null,
  public var outCtxScrB: String? = null,
  public var outCtxScrF: String? = null,
  @SerialName("outTbpState")
  private var `_outTbpState`: Int = 0,
  public var planrtTS: String? = null,
  public var retCtxScrB: String? = null,
  public var retCtxScrF: String? = null,
  @SerialName("retTbpState")
  private var `_retTbpState`: Int = 0,
) : HCIServiceResult() {
  // Each delegate reads and writes its backing field, tagged with the listed interface versions.
  public var outDaySegL: List<HCIDaySegment> by PropertyDelegateFactory.create(listOf(), ::_outDaySegL,
      "DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a",
      "DB.R21.12.a","DB.R22.04.a","DB.R22.08.a")

  /**
   * Uses the same version list as outDaySegL. Reads and writes go through _retDaySegL, whose
   * default empty list matches the default passed here.
   */
  public var retDaySegL: List<HCIDaySegment> by PropertyDelegateFactory.create(listOf(), ::_retDaySegL,
      "DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a",
      "DB.R21.12.a","DB.R22.04.a","DB.R22.08.a")

  /**
   * Built with createWithoutDefault, unlike the other five delegates, which each pass an explicit
   * default; the backing _sotCtxt is nullable and starts as null. Its version list is the longest
   * in the class and runs past DB.R22.08.a into the DB.VD entries.
   */
  public var sotCtxt: HCISOTContext? by PropertyDelegateFactory.createWithoutDefault(::_sotCtxt,
      "DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a",
      "DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b",
      "DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b",
      "DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a","DB.R22.08.a","DB.VD.2","DB.VD.3",
      "DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11")

  /**
   * The 0 passed here matches the constructor default of _bfATS, so the delegate and the field
   * start from the same value.
   */
  public var bfATS: Int by PropertyDelegateFactory.create(0, ::_bfATS,
      "DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a",
      "DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b",
      "DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b",
      "DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a","DB.R22.08.a")

  /**
   * Shares the exact version list of bfATS, and like it passes 0, the default of its backing
   * field.
   */
  public var bfIOSTS: Int by PropertyDelegateFactory.create(0, ::_bfIOSTS,
      "DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a",
      "DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b",
      "DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b",
      "DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a","DB.R22.08.a")

  /**
   * Its list begins at DB.R20.08.b, one entry later than the day-segment lists, and ends at the
   * same DB.R22.08.a.
   */
  public var outTbpState: Int by PropertyDelegateFactory.create(0, ::_outTbpState,
      "DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a",
      "DB.R22.04.a","DB.R22.08.a")

  /**
   * Mirrors outTbpState for the return direction, with the same default of 0 and the same version
   * list.
   */
  public var retTbpState: Int by PropertyDelegateFactory.create(0, ::_retTbpState,
      "DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a",
      "DB.R22.04.a","DB.R22.08.a")
}
