/*
 * Holds offline settings: a base package, an offline-only flag defaulting to false, and optional
 * zoom limits.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * Decoding may omit the defaulted fields, which then take false or null.
 */
@Serializable
data class OfflineSupport(
    var basePackage: String,
    val isOnlyOffline: Boolean = false,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null
) : Zoomable
