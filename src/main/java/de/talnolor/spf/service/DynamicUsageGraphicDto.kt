package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Both images default to null, so an empty object decodes.
 */
@Serializable
data class DynamicUsageGraphicDto(
    /**
     * Main image of the Usage. Might be null
     */
    val mainImage: Graphic? = null,
    /**
     * Provider logo. Might be null as well
     */
    val providerLogo: Graphic? = null,
)
