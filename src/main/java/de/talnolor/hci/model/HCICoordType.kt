/*
 * Coordinate kinds, each carrying its wire string; toString returns it and fromValue maps it back.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCICoordType(val value: String) {
  FLAT("FLAT"),
  HAFASGEO("HAFASGEO"),
  PLANAR("PLANAR"),
  /**
   * The constant name differs from its string, so serialization writes WGS84 explicitly.
   */
  @SerialName("WGS84")
  WGS_84("WGS84");

  override fun toString(): String {
    return value
  }

  companion object {
    @JvmStatic
    fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
  }
}
