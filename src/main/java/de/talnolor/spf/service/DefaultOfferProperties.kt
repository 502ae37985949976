package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Implementation of [OfferProperties] without any additional properties.
 */
@Serializable
data class DefaultOfferProperties(
    override val serviceAreaFilter: String? = null,
) : OfferProperties()
