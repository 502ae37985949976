/*
 * Serializable context menu item that pairs a button label with a URL.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class ContextMenuEntry(
    val buttonText: String,
    val url: String
)
