package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCINamedValue @JvmOverloads constructor(
  n: String,
  v: String? = null
) {
  public var n: String = n

  /**
   * Only the name is mandatory; the value may be null.
   */
  public var v: String? = v
}
