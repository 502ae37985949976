/*
 * Maps the serialized key bookeeType to type, which is null when the key is missing.
 */
package de.talnolor.spf.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TierBookee(@SerialName("bookeeType") val type: String? = null)
