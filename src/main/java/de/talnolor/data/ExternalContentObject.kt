/*
 * Serializable holder for a main content, a list of alternative contents that may hold nulls, and
 * text, icon and provider strings. The no-argument copy gives the copy its own alternative list
 * but shares the content objects.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input that lacks any of them.
 */
@Serializable
data class ExternalContentObject(
    val content: ContentObject? = null,
    val contentAlt: List<ContentObject?> = ArrayList(),
    val text: String? = null,
    val textS: String? = null,
    val iconName: String? = null,
    val provider: String? = null,
    val providerName: String? = null
) {

    /**
     * Copy that holds its own list of alternative contents.
     */
    fun copy(): ExternalContentObject =
        ExternalContentObject(content, ArrayList(contentAlt), text, textS, iconName, provider, providerName)

}
