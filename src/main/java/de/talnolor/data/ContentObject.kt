/*
 * Serializable pair of an optional link content type and content string.
 */
package de.talnolor.data

import app.core.ContentLinkType as ExternalLinkContentType

import kotlinx.serialization.Serializable

@Serializable
data class ContentObject(
    val type: ExternalLinkContentType? = null,
    val content: String? = null
)
