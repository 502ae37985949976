/*
 * Enumerates fare token modes, each holding a value string equal to its name, which toString
 * returns.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIFareTokenMode(public val `value`: String) {
  ADD("ADD"),
  CHOICE("CHOICE"),
  COST("COST"),
  GAIN("GAIN"),
  INFO("INFO"),
  LOAD("LOAD");

  override fun toString(): String = value

  public companion object {
    @JvmStatic
    public fun fromValue(value: String): HCIFareTokenMode = requireNotNull(HCIFareTokenMode.values().singleOrNull{
        it.value == value }) { "Illegal value: $value" }
  }
}
