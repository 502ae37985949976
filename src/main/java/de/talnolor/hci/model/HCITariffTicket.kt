/*
 * Holds one tariff ticket as a kotlinx.serialization model. Nullable public fields map straight to
 * JSON keys, while nine keys live in internal underscore fields renamed by @SerialName and reached
 * through delegated public properties. Every constructor parameter has a default, so @JvmOverloads
 * gives Java callers shorter overloads, and a key missing from the input leaves null or -1.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCITariffTicket @JvmOverloads constructor(
  public var extCont: HCIExternalContent? = null,
  public var price: HCITariffPrice? = null,
  public var addData: String? = null,
  public var desc: String? = null,
  @SerialName("destLocId") @JvmField internal var _destLocId: Int = -1,
  public var dtl: String? = null,
  public var fSecId: String? = null,
  public var fStopRefX: Int? = null,
  @SerialName("fValDate") @JvmField internal var _fValDate: String? = null,
  @SerialName("fValTime") @JvmField internal var _fValTime: String? = null,
  public var icoX: Int? = null,
  public var name: String? = null,
  @SerialName("outputName") @JvmField internal var _outputName: String? = null,
  @SerialName("startLocId") @JvmField internal var _startLocId: Int = -1,
  public var tSecId: String? = null,
  public var tStopRefX: Int? = null,
  @SerialName("tValDate") @JvmField internal var _tValDate: String? = null,
  @SerialName("tValTime") @JvmField internal var _tValTime: String? = null,
  @SerialName("typeKey") @JvmField internal var _typeKey: Int = -1,
  @SerialName("viaLocId") @JvmField internal var _viaLocId: Int = -1
) {
  // Public accessors backed by the serialized underscore fields
  public var destLocId: Int by PropertyDelegateFactory.withDefault(-1, this::_destLocId, "DYNAMO.1")
  /**
   * The String accessors pass only the field reference to PropertyDelegateFactory.nullable, with
   * no default value.
   */
  public var fValDate: String? by PropertyDelegateFactory.nullable(this::_fValDate, "DYNAMO.1")
  public var fValTime: String? by PropertyDelegateFactory.nullable(this::_fValTime, "DYNAMO.1")
  public var outputName: String? by PropertyDelegateFactory.nullable(this::_outputName, "DYNAMO.1")
  /**
   * The Int accessors, unlike the String ones, also pass -1, which matches the constructor default
   * of their backing field.
   */
  public var startLocId: Int by PropertyDelegateFactory.withDefault(-1, this::_startLocId, "DYNAMO.1")
  public var tValDate: String? by PropertyDelegateFactory.nullable(this::_tValDate, "DYNAMO.1")
  public var tValTime: String? by PropertyDelegateFactory.nullable(this::_tValTime, "DYNAMO.1")
  /**
   * A key value of -1 is the same value the constructor assigns when no typeKey is given.
   */
  public var typeKey: Int by PropertyDelegateFactory.withDefault(-1, this::_typeKey, "DYNAMO.1")
  public var viaLocId: Int by PropertyDelegateFactory.withDefault(-1, this::_viaLocId, "DYNAMO.1")
}
