/*
 * Serializable display entry with an optional icon, text that defaults to empty, and a nullable
 * text color encoded through IntegerSerializer.
 */
package de.talnolor.spf.service

import haf.IntegerSerializer
import kotlinx.serialization.Serializable

@Serializable
data class UsageDetail(
    val icon: String? = null,
    val text: String = "",
    @Serializable(with = IntegerSerializer::class) val textColor: Int? = null,
)
