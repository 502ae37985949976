/*
 * Holds one stored trip-plan record for serialization: four nullable strings and two traveller
 * counts. The serializer reads and writes the private underscore fields under the keys named in
 * @SerialName. The public properties reach those same fields through PropertyDelegateFactory
 * delegates, each passed the same eighteen tag strings.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIDBReiseplanStorageData @JvmOverloads constructor(
  @SerialName("channel") @Suppress("All") private var _channel: String? = null,
  @SerialName("reservation") @Suppress("All") private var _reservation: String? = null,
  @SerialName("shortId") @Suppress("All") private var _shortId: String? = null,
  @SerialName("type") @Suppress("All") private var _type: String? = null,
  @SerialName("vh_amount_travellers") @Suppress("All") private var _vh_amount_travellers: Int = -1,
  @SerialName("vr_amount_travellers") @Suppress("All") private var _vr_amount_travellers: Int = -1,
)
{
  /**
   * The property reference ::_channel hands the delegate the serialized backing field, so setting
   * channel and deserializing "channel" change the same stored value; reservation, shortId and
   * type follow the same pattern.
   */
  var channel: String? by PropertyDelegateFactory.nullable(::_channel, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  var reservation: String? by PropertyDelegateFactory.nullable(::_reservation, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  var shortId: String? by PropertyDelegateFactory.nullable(::_shortId, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  var type: String? by PropertyDelegateFactory.nullable(::_type, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  /**
   * withDefault is given -1, the same value as the constructor default for _vh_amount_travellers,
   * so change both together to keep one marker for an unset count.
   */
  var vh_amount_travellers: Int by PropertyDelegateFactory.withDefault(-1, ::_vh_amount_travellers, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  /**
   * Stored separately from vh_amount_travellers under its own key, with the same -1 default kept
   * in both places.
   */
  var vr_amount_travellers: Int by PropertyDelegateFactory.withDefault(-1, ::_vr_amount_travellers, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
}
