/*
 * Serializable holder of two locations and an integer offset. The private fields carry the
 * serialized names, and the public properties read and write those same fields through delegates
 * from PropertyDelegateFactory.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class HCIMultiStationBoardInput @JvmOverloads constructor(
  @SerialName("dirLoc")
  private var _dirLoc: HCILocation? = null,
  @SerialName("stbLoc")
  private var _stbLoc: HCILocation? = null,
  @SerialName("offsetTime")
  private var _offsetTime: Int = 0
) {
  public var dirLoc: HCILocation? by PropertyDelegateFactory.optional(::_dirLoc, "DK.13")

  /**
   * Typed non-null although _stbLoc starts as null, so reading an unset value depends on the
   * required delegate.
   */
  public var stbLoc: HCILocation by PropertyDelegateFactory.required(::_stbLoc, "DK.13")

  public var offsetTime: Int by PropertyDelegateFactory.withDefault(0, ::_offsetTime, "DK.13")
}
