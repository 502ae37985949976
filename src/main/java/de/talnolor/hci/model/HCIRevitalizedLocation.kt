/*
 * Serializable record of an optional location and eteId, with a state defaulting to BR.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIRevitalizedLocation @JvmOverloads constructor(
  public var loc: HCILocation? = null,
  public var eteId: String? = null,
  public var state: HCIRevitalizedLocationState = HCIRevitalizedLocationState.BR
)
