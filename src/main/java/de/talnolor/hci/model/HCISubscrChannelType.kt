/*
 * Maps each subscription channel constant to its string value and back: toString returns that
 * string, and fromValue hands off to findByValue, which compares against every constant in
 * declaration order.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCISubscrChannelType(public val `value`: String) {
  ANDROID("ANDROID"),
  EMAIL("EMAIL"),
  FBBOT("FBBOT"),
  INCOMP("INCOMP"),
  IPHONE("IPHONE"),
  JSON("JSON"),
  NOTIFY("NOTIFY"),
  SMS("SMS"),
  UNDEF("UNDEF"),
  VTT("VTT"),
  WEBPUSH("WEBPUSH"),
  WHATSAPP("WHATSAPP"),
  WINDOWS("WINDOWS"),
  XML("XML");

  public override fun toString(): String = value

  public companion object {
    @JvmStatic
    public fun fromValue(s: String): HCISubscrChannelType = findByValue(s)

    public fun findByValue(`value`: String): HCISubscrChannelType {
      HCISubscrChannelType.values().forEach {
        if (it.value == `value`) return it
      }
      // Unknown strings, including ones that differ only in letter case, throw
      // IllegalArgumentException here instead of returning null, so callers must catch it.
      throw IllegalArgumentException("Illegal value: $value")
    }
  }
}
