/*
 * Serialisable holder for an optional code and an optional text.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
class InfoText(
    val code: String?,
    val txtN: String?
)
