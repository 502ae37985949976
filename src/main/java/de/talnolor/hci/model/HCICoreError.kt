/*
 * Core error codes, each holding a string equal to its constant name; toString yields that string,
 * and fromValue looks it up by exact match.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCICoreError(val value: String) {
  AUTH("AUTH"),
  CLIENTVERSION("CLIENTVERSION"),
  ENUM_VAL_NA("ENUM_VAL_NA"),
  ERROR("ERROR"),
  GRAPH("GRAPH"),
  HAMM("HAMM"),
  HAMM_LOAD("HAMM_LOAD"),
  MEMORY("MEMORY"),
  NULLPTR("NULLPTR"),
  OK("OK"),
  PARSE("PARSE"),
  SUB_GRAPH("SUB_GRAPH"),
  VERSION("VERSION"),
  VIEW("VIEW"),
  WRITE("WRITE");

  override fun toString(): String {
    return value
  }

  companion object {
    /**
     * Case-sensitive linear search: "OK" returns OK, while "ok" throws IllegalArgumentException.
     */
    @JvmStatic
    fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
  }
}
