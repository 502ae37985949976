/*
 * Three filter-mode codes; fromValue scans all entries and throws IllegalArgumentException for any
 * string other than exactly BIT, EXC or INC.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName")
public enum class HCIHimFilterMode(public val value: String) {
  BIT("BIT"), EXC("EXC"), INC("INC");

  override fun toString(): String = value

  public companion object {
    @JvmStatic
    public fun fromValue(value: String): HCIHimFilterMode = requireNotNull(HCIHimFilterMode.values().find { it.value == value }) { "Illegal value: $value" }
    }
}
