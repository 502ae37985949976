/*
 * Serializable profile whose groups field decodes as an empty list when absent.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val groups: List<LinksGroup> = emptyList(),
)
