/*
 * Generic serializable wrapper that pairs a value with an optional restriction, which defaults to
 * null.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class JourneyProperty<T>(
    val item: T,
    val restriction: Restriction? = null,
)
