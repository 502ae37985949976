/*
 * Serializable status styling: text color is required; fill, border and icon default to null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class StatusStyle(
    val textColor: Color,
    val fillColor: Color? = null,
    val borderColor: Color? = null,
    val icon: Graphic? = null
)
