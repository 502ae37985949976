/*
 * Serializable image reference; the resource name and the URL are both optional and default to
 * null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
public data class Graphic(
    public val resName: String? = null,
    public val url: String? = null
)
