/*
 * Serializable name/value header pair carried in a Link's headers list; the value may be null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
public data class LinkHeader(
    public val name: String,
    public val value: String? = null,
)
