/*
 * Describes one resource for kotlinx.serialization; mime_type and resource_hash map snake_case
 * JSON keys, and a missing resource_hash decodes to null.
 */
package de.rendavia.mobileservice.sync.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobileServiceResourceDto(
  var identifier: String,
  val hash: String,
  @SerialName("mime_type") val mimeType: String,
  val size: Int,
  val url: String,
  @SerialName("resource_hash") val resourceHash: String? = null,
)
