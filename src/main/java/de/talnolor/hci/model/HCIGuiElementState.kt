/*
 * Three state codes; toString returns the code and fromValue reverses it, so
 * fromValue(H.toString()) yields H again.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName")
public enum class HCIGuiElementState(public val value: String) {
  A("A"), H("H"), I("I");

  override fun toString(): String = value

  public companion object {
    @JvmStatic
    public fun fromValue(value: String): HCIGuiElementState = requireNotNull(HCIGuiElementState.values().find { it.value == value }) { "Illegal value: $value" }
    }
}
