/*
 * Lists the error subject types, each carrying a string equal to its constant name, which toString
 * returns; fromValue maps such a string back to its constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIErrorSubjectType(public val `value`: String) {
  OPERATOR("OPERATOR"),
  PUIC("PUIC");

  public override fun toString(): String = value

  public companion object {
    @JvmStatic
    public fun fromValue(`value`: String): HCIErrorSubjectType {
      val _values = values()
      var _item: HCIErrorSubjectType? = null
      for (i in _values) {
        if (i.value == value) {
          _item = i
          break
        }
      }
      // Matching is exact, so an unknown string or one in different case throws instead of
      // yielding null.
      return _item ?: throw IllegalArgumentException("Illegal value: $value")
    }
  }
}
