/*
 * Serializable pair of a required string n and an optional string v.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCINamedValue @JvmOverloads constructor(
  public var n: String,
  public var v: String? = null
)
