/*
 * Eight element-type codes whose entry names equal their value strings, so serialized text and
 * toString agree.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName")
public enum class HCIGuiElementType(public val value: String) {
  CBOX("CBOX"), INPUT("INPUT"), LIST("LIST"), PAGE("PAGE"), RAD("RAD"), SBOX("SBOX"), TAB("TAB"), TEXT("TEXT");

  override fun toString(): String = value

  public companion object {
    /**
     * The match is exact and case-sensitive, so "cbox" throws IllegalArgumentException.
     */
    @JvmStatic
    public fun fromValue(value: String): HCIGuiElementType = requireNotNull(HCIGuiElementType.values().find { it.value == value }) { "Illegal value: $value" }
    }
}
