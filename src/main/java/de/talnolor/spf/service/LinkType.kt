/*
 * Link kinds for Link.type; each SerialName sets the snake_case string used when the enum is
 * encoded and decoded.
 */
package de.talnolor.spf.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class LinkType {
   @SerialName("webview")
   WEBVIEW,

   @SerialName("external_browser")
   EXTERNAL_BROWSER,

   @SerialName("webshop")
   WEBSHOP,

   @SerialName("inter_app")
   INTER_APP,

   @SerialName("in_app_browser")
   IN_APP_BROWSER,
}
