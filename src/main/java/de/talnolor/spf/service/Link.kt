/*
 * Serializable link model: only link and type are required, and every other field defaults to null
 * when absent.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
public data class Link(
    public val title: String? = null,
    public val link: String,
    public val type: LinkType,
    public val headers: List<LinkHeader>? = null,
    public val status: Status? = null,
    public val icon: Graphic? = null,
)
