package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails without type; mode and value default to null.
 */
@Serializable
public class HCIHimFilter @JvmOverloads constructor (
  /** Type des Filters */
  public var type: HCIHimFilterType,

  /** Modus des Filters */
  public var mode: HCIHimFilterMode? = null,

  /** Wert des Filters */
  public var value: String? = null
)
