/*
 * Carries optional, serializable offer request details (addresses, start time, message, features,
 * start and end coordinates) as a kind of OfferRequestProperties.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any field.
 */
@Serializable
data class GefosOfferRequestProperties(
    val centerName: String? = null,
    val startTime: String? = null,
    val street: String? = null,
    val city: String? = null,
    val destStreet: String? = null,
    val destCity: String? = null,
    val message: String? = null,
    val features: List<Feature>? = null,
    val start: GeoLocation? = null,
    val end: GeoLocation? = null
) : OfferRequestProperties()
