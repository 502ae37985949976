/*
 * Serializable enum of four codes, each holding a matching string that toString returns and
 * fromValue maps back to the constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable
import unnamed.MessageFormatter

@Serializable
public enum class HCIRevitalizedLocationState(
  public val `value`: String
) {
  BR("BR"),
  FK("FK"),
  UP("UP"),
  VA("VA");

  override fun toString(): String = value

  public companion object {
    @JvmStatic
    public fun fromValue(value: String): HCIRevitalizedLocationState = requireNotNull(entries.find {
            it.value == value })
            {
        MessageFormatter.format("Illegal value: ", value)
    }
  }
}
