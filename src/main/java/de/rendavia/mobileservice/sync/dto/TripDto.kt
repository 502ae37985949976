/*
 * Describes one trip entry of the sync response, decoded with kotlinx.serialization, with both
 * date-times read through LocalDateTimeSerializer2.
 */
package de.rendavia.mobileservice.sync.dto

import app.core.LocalDateTimeSerializer2
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

/**
 * Every property has a default, so JSON lacking any key still decodes; tickets then starts as an
 * empty mutable list.
 */
@Serializable
data class TripDto(
    val name: String? = null,
    val description: String? = null,
    @Serializable(with = LocalDateTimeSerializer2::class)
    val validFrom: LocalDateTime? = null,
    @Serializable(with = LocalDateTimeSerializer2::class)
    val validTo: LocalDateTime? = null,
    val validityText: String? = null,
    val tickets: MutableList<String> = mutableListOf(),
)
