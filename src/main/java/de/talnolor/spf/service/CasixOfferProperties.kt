/*
 * Carries optional offer details, each defaulting to null so kotlinx decoding accepts input that
 * omits any of them.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class CasixOfferProperties(
    val licensePlate: String? = null,
    val placeId: String? = null,
    val placeName: String? = null,
    val bookeeType: String? = null,
    val bookeeTypeDetailed: String? = null,
    override val serviceAreaFilter: String? = null
) : OfferProperties()
