/*
 * Serializable value grouping a list of links under an optional title.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Both properties have defaults, so kotlinx.serialization lets either be absent from decoded
 * input.
 */
@Serializable
data class LinksGroup(
    val title: String? = null,
    val links: List<Link> = emptyList(),
)
