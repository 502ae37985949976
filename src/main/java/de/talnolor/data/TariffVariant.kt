/*
 * Serializable tariff variant holding optional display text and context.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffVariant(
    val text: String? = null,
    val tariffContext: String? = null,
) {
    /**
     * Renders only text, or an empty string when null.
     */
    override fun toString(): String {
        return text ?: ""
    }
}
