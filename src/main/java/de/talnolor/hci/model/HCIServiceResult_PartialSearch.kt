/*
 * Holds a partial trip search result as a serializable data object, with outgoing and return
 * connection lists that each have their own message list, ordering settings and backward and
 * forward scroll context strings, plus a tariff result, a status and technical messages. Three
 * fields live in private constructor properties whose @SerialName keeps the wire names, so the
 * serializer handles the raw values. Other code reaches those values through public properties
 * delegated to PropertyDelegateFactory, each given a reference to its backing field and a list of
 * interface version strings. Lists default to empty and objects to null, so an absent list needs
 * no null check.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is a constructor property with a default, so input that leaves a field out still
 * decodes and gets that default.
 */
@Serializable
public open class HCIServiceResult_PartialSearch(
  /**
   * Generic commons
   */
  public var common: HCICommon? = null,
  /**
   * order settings for connections
   */
  public var outConGrpSettings: HCIConnectionScoreGroupSettings? = null,
  /**
   * Outgoing connections
   */
  public var outConL: List<HCIConnection> = kotlin.collections.emptyList(),
  /**
   * Global Messages
   */
  public var outGlobMsgL: List<HCIMessage> = kotlin.collections.emptyList(),
  /**
   * Result status of the search
   */
  public var resultStatus: HCITripSearchResultStatus? = null,
  /**
   * order settings for connections
   */
  public var retConGrpSettings: HCIConnectionScoreGroupSettings? = null,
  /**
   * Return connections
   */
  public var retConL: List<HCIConnection> = kotlin.collections.emptyList(),
  /**
   * Global Messages
   */
  public var retGlobMsgL: List<HCIMessage> = kotlin.collections.emptyList(),
  @SerialName("sotCtxt")
  private var _sotCtxt: HCISOTContext? = null,
  public var techMsgL: List<String> = kotlin.collections.emptyList(),
  /**
   * tariff result
   */
  public var trfRes: HCITariffResult? = null,
  @SerialName("bfATS")
  private var _bfATS: Int = 0,
  @SerialName("bfIOSTS")
  private var _bfIOSTS: Int = 0,
  public var fpB: String? = null,
  public var fpE: String? = null,
  /**
   * Context for supplementing outgoing connections on the scrolling path
   */
  public var outCtxScrB: String? = null,
  public var outCtxScrF: String? = null,
  public var planrtTS: String? = null,
  /**
   * Context for supplementing return connections on the scrolling path
   */
  public var retCtxScrB: String? = null,
  public var retCtxScrF: String? = null
) : HCIServiceResult() {
  // Only available for the listed interface versions
  public var sotCtxt: HCISOTContext? by PropertyDelegateFactory.versionedNullableProperty(this::_sotCtxt,
      "DB.R15.04.a", "DB.R15.06.a",
      "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
      "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
      "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
      "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
      "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
      "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
      "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5",
      "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10",
      "DB.VD.11")

  /**
   * The 0 passed here matches the backing field's own default. Unlike the sotCtxt list, this
   * version list ends at DB.R22.08.a and has no DB.VD entries.
   */
  public var bfATS: Int by PropertyDelegateFactory.versionedProperty(0, this::_bfATS,
      "DB.R15.04.a", "DB.R15.06.a",
      "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
      "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
      "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
      "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
      "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
      "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
      "DB.R22.08.a")

  /**
   * This property takes the same default and the same version list as bfATS, so the two lists stay
   * the same only if they are edited together.
   */
  public var bfIOSTS: Int by PropertyDelegateFactory.versionedProperty(0, this::_bfIOSTS,
      "DB.R15.04.a", "DB.R15.06.a",
      "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
      "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
      "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
      "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
      "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
      "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
      "DB.R22.08.a")
}
