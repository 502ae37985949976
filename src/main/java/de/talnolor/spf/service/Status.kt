/*
 * Pairs a status text with a StatusStyle; neither has a default, so decoding fails without both
 * keys.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class Status (
    val text: String,
    val style: StatusStyle,
)
