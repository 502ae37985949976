/*
 * Serializable button label, paired with a flag marking the button as primary.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class ButtonStyle(
    val buttonText: String,
    val primary: Boolean
)
