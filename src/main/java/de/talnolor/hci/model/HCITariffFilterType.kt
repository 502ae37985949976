/*
 * Enumerates tariff filter types, each paired with a string value that toString returns.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCITariffFilterType(
  public val `value`: String,
) {
  META("META"),
  ;

  public override fun toString(): String = value

  public companion object {
    /**
     * Matches on the exact, case-sensitive value, so fromValue("meta") throws
     * IllegalArgumentException instead of returning META.
     */
    @JvmStatic
    public fun fromValue(`value`: String): HCITariffFilterType = entries.firstOrNull { it.value == value }
        ?: throw IllegalArgumentException("Illegal value: $value")
  }
}
